/*
 * Plays one video with libVLC on a TextureView and offers play/pause, seeking and optional confirm
 * or retry buttons. onViewCreated reads the URL from the host PlayerVideoActivity and registers a
 * surface listener through setPlayer. Once the texture is ready, that listener wraps it in a
 * Surface, builds the player and loads the file. The player's time events then drive the seek bar
 * and time labels, and the seek bar sends user drags back to the player. releasePlayer may run
 * from three places: destruction of the view, of the fragment, or of the surface.
 */
package br.com.welvanix.branovia.sp.ui.activity.videoPreview;

import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.sp.databinding.FragmentVideoplaybackBinding;
import br.com.welvanix.branovia.sp.util.DataHelper;
import br.com.welvanix.branovia.sp.util.midia.vlc.VlcListener;
import br.com.welvanix.branovia.sp.util.midia.vlc.VlcVideoLibrary;

import org.videolan.libvlc.MediaPlayer;

public class PlayerVideoFragment extends Fragment {
    /**
     * Used only as the tag of the buffering log line.
     */
    private static final String TAG = "PlaybackVideoFragV2";
    /**
     * Set in onCreateView and cleared in onDestroyView, so player callbacks that may arrive later
     * check it for null first.
     */
    FragmentVideoplaybackBinding binding;
    /**
     * Stays null if the host activity is not a PlayerVideoActivity, because the cast failure in
     * onViewCreated is caught.
     */
    private String mOutputUri;
    /**
     * Null until the surface texture is available and again after releasePlayer, so every user
     * checks it before calling.
     */
    private VlcVideoLibrary vlcVideoLibrary;
    /**
     * Wraps the TextureView's SurfaceTexture and is handed to the player as its output; released
     * and cleared in releasePlayer.
     */
    private Surface surface;

    /**
     * onTimeChanging updates the progress in code, which also triggers onProgressChanged with
     * fromUser false; only user drags are passed to setTime, so the player's own updates do not
     * seek back into it.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (vlcVideoLibrary != null) {
                if (fromUser) {
                    vlcVideoLibrary.setTime(progress);
                }
            }
        }
    };

    /**
     * Zero means the length is not known yet; the first time event reads it from the player and
     * then sets the seek bar maximum.
     */
    private long timeLenght = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentVideoplaybackBinding.inflate(inflater);
        return binding.getRoot();
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.txtVersao.setText("v2");

        try {
            mOutputUri = ((PlayerVideoActivity) getActivity()).getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.textureView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Only registers the surface listener; the player itself is created later, when the
        // texture becomes available.
        setPlayer();

        binding.layoutControllerPlayer.seekBarTime.setOnSeekBarChangeListener(onSeekBarChangeListener);
        binding.layoutControllerPlayer.imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (vlcVideoLibrary == null) return;

                // The icon is chosen from the state before playFile runs: if nothing is playing
                // the button now shows pause, otherwise it shows play.
                if (!vlcVideoLibrary.isPlaying()) {
                    binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_pause));
                } else {
                    binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_play));
                }

                vlcVideoLibrary.playFile();
            }
        });

        binding.btnFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });

        // Without confirm mode, both the confirm and retry buttons are hidden and only the close
        // button remains.
        if (!((PlayerVideoActivity) getActivity()).isConfirmar()) {
            binding.layoutControllerPlayer.buttonConfirmar.setVisibility(View.GONE);
            binding.layoutControllerPlayer.buttonRetry.setVisibility(View.GONE);
        }

        binding.layoutControllerPlayer.buttonConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Result code 1 tells the caller the video was confirmed; retry below returns 2
                // instead.
                requireActivity().setResult(1);
                requireActivity().finish();
            }
        });

        binding.layoutControllerPlayer.buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                requireActivity().setResult(2);
                requireActivity().finish();
            }
        });

        binding.txtVersao.setVisibility(View.GONE);
        binding.btnFechar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Runs before binding is cleared so releasePlayer can still detach the surface listener
        // from the TextureView.
        releasePlayer();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // A second call after onDestroyView finds both fields already null and does nothing.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Stops the player, releases the Surface and detaches the texture listener, ignoring errors
     * from stop and release. Each field is nulled afterwards, so repeated calls are harmless.
     */
    private void releasePlayer() {
        if (vlcVideoLibrary != null) {
            try {
                vlcVideoLibrary.stop();
            } catch (Exception e) {
                // ignore
            }
            vlcVideoLibrary = null;
        }

        if (surface != null) {
            try {
                surface.release();
            } catch (Exception e) {
                // ignore
            }
            surface = null;
        }

        if (binding != null && binding.textureView != null) {
            binding.textureView.setSurfaceTextureListener(null);
        }
    }

    private void setPlayer() {

        binding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // The Surface is created before the activity check, so it exists even when the
                // method returns early without a player.
                surface = new Surface(surfaceTexture);
                try {
                    DisplayMetrics dm = new DisplayMetrics();

                    if (getActivity() == null) return;
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // The callbacks below run against the player created here and may fire after
                    // the view is gone, hence their binding checks.
                    vlcVideoLibrary = new VlcVideoLibrary(getActivity(), new VlcListener() {
                        @Override
                        public void onComplete() {
                            if (binding == null) return;
                            try {
                                binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_play));
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onError() {
                            return;
                        }

                        @Override
                        public void onBuffering(MediaPlayer.Event event) {
                            Log.i(TAG, "onBuffering: " + event.getBuffering());
                        }

                        @Override
                        public void onPositionChanging(MediaPlayer.Event event) {
                            return;
                        }

                        @Override
                        public void onTimeChanging(MediaPlayer.Event event) {
                            if (binding == null) return;
                            try {
                                long time = event.getTimeChanged();
                                // The seek bar progress uses the same time units as setTime, so a
                                // later user drag maps straight back to a playback position.
                                binding.layoutControllerPlayer.seekBarTime.setProgress((int) time);
                                binding.layoutControllerPlayer.txtTime.setText(DataHelper.timePlayerFormat(time));
                                if (timeLenght == 0) {
                                    timeLenght = vlcVideoLibrary.getLenght();
                                    binding.layoutControllerPlayer.seekBarTime.setMax((int) timeLenght);
                                    binding.layoutControllerPlayer.txtTimeTotal.setText(DataHelper.timePlayerFormat(timeLenght));
                                }

                                // Close to the end: toggle playback and rewind to the start
                                if (((timeLenght - time) >= 180) && ((timeLenght - time) <= 400)) {
                                    // Reached only when 180 to 400 remain: with timeLenght 10000,
                                    // time 9700 leaves 300 and rewinds, while time 9500 leaves 500
                                    // and does nothing.
                                    if (vlcVideoLibrary != null) {
                                        vlcVideoLibrary.playFile();
                                        vlcVideoLibrary.setTime(0);
                                    }
                                    if (getActivity() != null && binding != null) {
                                        binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_play));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, surface);

                    // The player receives the full display size in pixels before loadFile is
                    // called.
                    vlcVideoLibrary.setHeight(dm.heightPixels);
                    vlcVideoLibrary.setWidth(dm.widthPixels);
                    vlcVideoLibrary.loadFile(mOutputUri);

                    if (getActivity() != null) {
                        binding.layoutControllerPlayer.imageButton.setImageDrawable(getActivity().getResources().getDrawable(android.R.drawable.ic_media_pause));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // release player
                releasePlayer();
                // Returning true lets the TextureView release the SurfaceTexture itself once the
                // player has been released.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Landscape is requested again on every resume, not only on the first start.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
