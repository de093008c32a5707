/*
 * Shows one captured photo full screen, with pinch zoom and a back button. onCreate injects
 * SharedPreferences and inflates the view binding. It then loads the bytes named by the
 * "fotoVistoria" extra into the image view through Glide, with caching turned off. If loading
 * throws, it shows a toast and closes the screen.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.BranoViaApplication;
import br.com.welvanix.branovia.sp.data.local.file.FileHelper;
import br.com.welvanix.branovia.sp.databinding.ActivityImagemBinding;
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

import javax.inject.Inject;

public class ActivityImagem extends AppCompatActivity {

    @Inject
    SharedPreferences sharedPreferences;
    private Context context;
    ActivityImagemBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so sharedPreferences is already set when the
        // dark-mode check below reads it.
        BranoViaApplication.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        binding = ActivityImagemBinding.inflate(getLayoutInflater());
        // Keeps the display awake while this view is shown.
        binding.getRoot().setKeepScreenOn(true);
        setContentView(binding.getRoot());

        Intent intent = getIntent();

        // Set before the try block, so showMsg has a context when the catch path runs.
        context = this;

        // Disk and memory caching are both turned off, so each opening decodes the current bytes
        // rather than a cached copy.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        requestOptions.signature(new Key() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                String.valueOf(System.currentTimeMillis());
            }
        });

        if (DarkUtil.isAtivado(sharedPreferences))
            binding.btnVoltarFoto.setTextColor(getResources().getColor(R.color.greyDark));

        try {
            // A missing extras bundle throws here and goes to the catch. A null result from
            // getByte skips loading, which leaves an empty image view with no zoom handler.
            byte[] pathCaptura = FileHelper.getByte(this, intent.getExtras().getString("fotoVistoria"));
            if (pathCaptura != null) {
                Glide.with(this)
                        .load(pathCaptura)
                        .apply(requestOptions)
                        .into(binding.fotoImageView);

                binding.fotoImageView.setOnTouchListener(new ImageMatrixTouchHandler(getApplicationContext()));
            }
        } catch (Exception e) {
            // Any exception from the read or the Glide setup ends here: a long toast, then the
            // activity closes.
            showMsg(getString(R.string.msg_erro_imagem));
            finish();
        }

        binding.btnVoltarFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the binding so its views are not held after the activity is destroyed.
        binding = null;
    }

    private void showMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
