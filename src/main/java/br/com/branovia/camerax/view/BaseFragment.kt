/*
 * Base class for the camera fragments: it wires back-press handling, keeps the screen on, and
 * exposes an output directory and a permission check. onCreateView registers a back callback that
 * forwards to the subclass's onBackPressed and returns the subclass's binding root. onViewCreated
 * then calls onPermissionGranted, the hook subclasses override. The permission launcher's result
 * also calls that hook, whatever was granted.
 */
package br.com.branovia.camerax.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<B : ViewBinding>(
    @LayoutRes private val fragmentLayout: Int
) : Fragment() {

    private val permissions = mutableListOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,

    )

    /**
     * Must come after the permissions initializer above, because initializers and init blocks run
     * in declaration order.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
        }
    }

    /**
     * Registered as a property initializer so that registration happens before the fragment is
     * created. The callback ignores the grant map.
     */
    private val permissionRequest: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionGranted() }

    abstract val binding: B

    /**
     * On Q and above this is the relative path DCIM/VPCameraX/. Below Q it is an absolute path in
     * the app's external files dir. It is lazy so that requireContext runs only when the value is
     * first read.
     */
    protected val outputDirectory: String by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Environment.DIRECTORY_DCIM + "/VPCameraX/"
        } else {
            requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).toString() + "/VPCameraX/"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
        binding.root.keepScreenOn = true
        return binding.root
    }

    abstract fun onBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPermissionGranted()
    }

    open fun onPermissionGranted() { }

    /**
     * Evaluated at each call. It is true only when every entry in permissions is granted.
     */
    protected fun allPermissionsGranted() = permissions.all {
        ContextCompat.checkSelfPermission(
            requireContext(),
            it
        ) == PackageManager.PERMISSION_GRANTED
    }
}
