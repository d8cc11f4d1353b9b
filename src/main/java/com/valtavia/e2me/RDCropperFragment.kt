/*
 * Loads an earlier chosen image into a crop view and sets its shape and aspect ratio from the
 * "userDefaults" shared preferences. The save button starts an asynchronous crop, and the result
 * comes back in onCropImageComplete. There, a successful crop is saved through
 * RDFileManager.saveHelpImage and announced with a local "setCroppedImage" broadcast. A failed
 * crop hides the progress overlay and shows a toast, while the cancel button sends "cancellImage"
 * instead. The binding exists only from onCreateView to onDestroyView, and the crop listeners are
 * attached in onViewCreated and detached before the binding is dropped.
 */
package com.valtavia.e2me

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.valtavia.e2me.databinding.FragmentCropImageViewBinding
import com.facebook.FacebookSdk

class RDCropperFragment : Fragment(), CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    private var _binding: FragmentCropImageViewBinding? = null
    /**
     * Throws IllegalStateException when read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = checkNotNull(_binding)
    private var options: CropImageOptions? = null
    private val TAG = "ImageViewFragment"
    private var progress_circle: ProgressBar? = null
    private var progres_view: View? = null
    /**
     * The callback passes the picked content URI straight to the crop view's asynchronous loader.
     */
    private val openPicker = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        binding.cropImageView.setImageUriAsync(uri)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Makes the fragment receive onCreateOptionsMenu, which only defers to the superclass.
        setHasOptionsMenu(true)
        _binding = FragmentCropImageViewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listeners stops the crop view from calling back into a fragment that no
        // longer has a view.
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        binding.cropImageView.setOnCropImageCompleteListener(null)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the starting crop rectangle before any image is loaded.
        setOptions()
        binding.cropImageView.setOnSetImageUriCompleteListener(this)
        binding.cropImageView.setOnCropImageCompleteListener(this)
        progress_circle = view.findViewById(R.id.progress_circle)
        progres_view = view.findViewById(R.id.progres_view)

        // Load the image and crop settings only on first creation.
        if (savedInstanceState == null) {
            // The placeholder drawable stays visible until the asynchronous URI load replaces it.
            binding.cropImageView.imageResource = R.drawable.background
            val shared = FacebookSdk.getApplicationContext().getSharedPreferences("userDefaults", Context.MODE_PRIVATE)
            val imageUri =  shared.getString("imageUri", "")
            val aspectRatio =  shared.getFloat("aspectRatio", 1f)
            val isLogo =  shared.getBoolean("isLogo", false)
            val isComment =  shared.getBoolean("isComment", false)

            // Comment images keep a 3:3 ratio but call setFixedAspectRatio(false) afterwards, so
            // the crop window can still be resized freely.
            if(isComment){
                binding.cropImageView.setAspectRatio(3, 3)
                binding.cropImageView.setFixedAspectRatio(false)
            }else{
                // Logo images get an oval crop at 2:2, which is 1:1.
                if(isLogo){
                    binding.cropImageView.cropShape = CropImageView.CropShape.OVAL
                    binding.cropImageView.setAspectRatio(2, 2)
                }else{
                    // Only stored ratios strictly between 1.3 and 1.5 use 7:5. For example, 1.4
                    // gives 7:5, while 1.5 or the default 1.0 gives 4:2.
                    if(aspectRatio > 1.3 && aspectRatio < 1.5){
                        binding.cropImageView.setAspectRatio(7, 5)
                    }else{
                        binding.cropImageView.setAspectRatio(4, 2)
                    }
                }


            }
            val  uri = Uri.parse(imageUri)
            binding.cropImageView.setImageUriAsync(uri)
        }

        // Cropping runs asynchronously and its result arrives in onCropImageComplete. The progress
        // overlay shown here is hidden again only on the failure path there.
        binding?.settings?.setOnClickListener {
            binding.cropImageView.croppedImageAsync()

            val background_save: View = view.findViewById(R.id.button_save_backing)
            val animation = AnimationUtils.loadAnimation(
                FacebookSdk.getApplicationContext(),
                R.anim.animation_slight_pop
            )

            binding?.settings?.startAnimation(animation)
            background_save.startAnimation(animation)

            progress_circle?.setVisibility(View.VISIBLE)
            progres_view?.setVisibility(View.VISIBLE)


        }

        // This button cancels rather than crops: it animates and broadcasts "cancellImage".
        binding?.searchImage?.setOnClickListener {

            val background_cancel: View = view.findViewById(R.id.button_cancelled_backing)
            val animation = AnimationUtils.loadAnimation(
                FacebookSdk.getApplicationContext(),
                R.anim.animation_slight_pop
            )

            binding?.searchImage?.startAnimation(animation)
            background_cancel.startAnimation(animation)

            val intent = Intent("cancellImage")
            LocalBroadcastManager.getInstance(ConnectivityFrag.ctx).sendBroadcast(intent)

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        if (error != null) {
            Log.d(TAG, " Failed to load image by URI " + error)
        }
    }

    /**
     * Oval crops are turned into an oval bitmap before saving, because the crop view itself
     * returns a rectangular bitmap.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        if (result.error == null) {
            val bitmap =
                if (binding!!.cropImageView.cropShape == CropImageView.CropShape.OVAL) {
                    result.bitmap?.let { CropImage.toOvalBitmap(it) }
                } else {
                    result.bitmap
                }
            Log.d(TAG, "Original bitmap: " + result.originalBitmap)
            Log.d(TAG, "Original uri: " + result.originalUri)
            Log.d(TAG, "Output bitmap: " + bitmap)
            Log.d(TAG, "Output uri: " + result.getUriFilePath(view.getContext()))
            // On success the progress overlay stays visible. The listener of "setCroppedImage" is
            // left to act on the saved image.
            RDFileManager.saveHelpImage(bitmap, FacebookSdk.getApplicationContext())
            val intent = Intent("setCroppedImage")
            LocalBroadcastManager.getInstance(ConnectivityFrag.ctx).sendBroadcast(intent)
        } else {
            Log.d(TAG, result.error.toString())
            progress_circle?.setVisibility(View.GONE)
            progres_view?.setVisibility(View.GONE)
            Toast.makeText(
                activity,
                "Crop failed: ${result.error?.message}",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun setOptions() {
        // Gives a rectangle from (100, 300) to (500, 1200), which is 400 pixels wide and 900 tall.
        binding.cropImageView.cropRect = Rect(100, 300, 500, 1200)
    }

}
