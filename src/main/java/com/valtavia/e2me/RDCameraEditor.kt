/*
 * Lets the user take or choose a picture, crops it, and uploads the result to Firebase Storage,
 * then passes the download URL on. onCreate reads from intent extras what the image is for: an
 * item, super section, banner, store logo, store main image or help comment. It then opens a
 * source, and onPickImageResult loads the image, stores its settings in shared preferences and
 * shows RDCropperFragment. Save requests arrive as local broadcasts that call saveImage, which may
 * first fetch store details and then call itself again. When the upload finishes, the new URL goes
 * to a broadcast, the local store menu file or RDStore.saveImageUrl, and the activity finishes.
 */
package com.valtavia.e2me

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.databinding.CropImageActivityBinding
import com.valtavia.e2me.Alerts.AlertActivity
import com.valtavia.e2me.EditMenu.Banner.RDBanner
import com.valtavia.e2me.Item.Item
import com.valtavia.e2me.Stores.RDStore
import com.valtavia.e2me.Stores.RDStoreDetails
import com.valtavia.e2me.SuperSection.RDSuperSection
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Most fields are filled once from intent extras in onCreate; store, clonedImages and editMenu are
 * the ones the save flow rewrites before it uploads.
 */
class RDCameraEditor : AppCompatActivity() {

    /**
     * Looked up by id each time saveImage runs; every later use goes through ?. so a missing view
     * is tolerated.
     */
    var progress_circle: ProgressBar? = null
    var progres_view: View? = null

    /**
     * Index of the banner being edited: it becomes the last segment of the banner storage path and
     * the index into the stored menu's banners list, so it must be in range for that list.
     */
    private var selectedIndex = 0
    /**
     * Crop view handed in through setCropImageView; cropImage and getResultIntent read this one,
     * while image loading and the comment save use binding.cropImageView instead.
     */
    private var cropImageView: CropImageView? = null
    private lateinit var binding: CropImageActivityBinding
    private lateinit var cropImageOptions: CropImageOptions
    /**
     * Starts as the source from the CropImage extras bundle and is replaced by each picked or
     * captured image.
     */
    private var cropImageUri: Uri? = null
    /**
     * Temp file the camera writes into; onSaveInstanceState keeps it across recreation so the
     * TakePicture result can still be matched to its file.
     */
    private var latestTmpUri: Uri? = null
    /**
     * Clone count added as an extra storage path segment when above zero; the store details
     * fetched during saving can overwrite it.
     */
    private var clonedImages = 0
    /**
     * Defaults to 1.0 when the extra is absent and is only written to shared preferences here.
     */
    private var aspectRatio = 0f
    private var store: RDStore? = null
    private var item : Item? = null
    private var superSection : RDSuperSection? = null
    private var storeKey: String? = null
    var isLogo = false
    var isComment = false
    /**
     * When true, saveImage first reads the store details from the database and only then uploads;
     * it is cleared before that second pass so the recursion stops.
     */
    private var editMenu = false
    private var savedImageView: ImageView? = null
    private var superSectionId: String? = null
    private var banner : RDBanner? = null
    var cropInProgress=false


    private val CAMERA_REQUEST = 1888
    /**
     * Only checked in onRequestPermissionsResult.
     */
    private val MY_CAMERA_PERMISSION_CODE = 100;
    val PICK_PHOTO_CODE = 1046

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = Gson()
        val json = intent.getStringExtra("superSection")
        // Gson returns null for a null string, so a missing extra leaves its target null; which of
        // item, superSection and banner is non-null later picks the storage path and the
        // post-upload update.
        superSection = gson.fromJson(json, RDSuperSection::class.java)
        val bannerJson = intent.getStringExtra("banner")
        banner = gson.fromJson(bannerJson,RDBanner::class.java)
        selectedIndex = intent.getIntExtra("selectedIndex",0)
        clonedImages = intent.getIntExtra("clonedImages",0)
        val productJson = intent.getStringExtra("item")
        item = gson.fromJson(productJson,Item::class.java)
        storeKey = intent.getStringExtra("storeKey")
        isLogo = intent.getBooleanExtra("isLogo", false)
        isComment = intent.getBooleanExtra("isComment", false)
        editMenu = intent.getBooleanExtra("editMenu", false)
        superSectionId = intent.getStringExtra("superSectionId")
        aspectRatio = intent.getFloatExtra("aspectRatio",1.0f)

        binding = CropImageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)
        // Without the CropImage extras bundle the source is null and default options are used,
        // which sends start-up to the source choice below.
        cropImageUri = bundle?.getParcelable<Parcelable>(CropImage.CROP_IMAGE_EXTRA_SOURCE) as? Uri
        cropImageOptions =
            bundle?.getParcelable<Parcelable>(CropImage.CROP_IMAGE_EXTRA_OPTIONS) as? CropImageOptions ?: CropImageOptions()

        // Only on a fresh start. After recreation no picker or camera is relaunched; just the
        // camera temp URI is restored so a pending TakePicture result still finds its file.
        if (savedInstanceState == null) {
            if (cropImageUri == null || cropImageUri == Uri.EMPTY) {
                // With both sources allowed the user chooses in a dialog; with neither allowed
                // there is nothing to crop and the activity closes with the default canceled
                // result.
                if (cropImageOptions.imageSourceIncludeGallery && cropImageOptions.imageSourceIncludeCamera) {
                    showImageSourceDialog(::openSource)
                } else if (cropImageOptions.imageSourceIncludeGallery) {
                    pickImageGallery.launch("image/*")
                } else if (cropImageOptions.imageSourceIncludeCamera) {
                    openCamera()
                } else {
                    finish()
                }
            } else {
                onPickImageResult(cropImageUri)
            }
        } else {
            latestTmpUri = savedInstanceState.getString(BUNDLE_KEY_TMP_URI)?.let { Uri.parse(it) }
        }

        // Back press reports RESULT_CANCELED and closes.
        onBackPressedDispatcher.addCallback { setResultCancel() }


        // The four receivers registered here are unregistered in onDestroy; the save and cancel
        // broadcasts reach the activity only through them.
        LocalBroadcastManager.getInstance(this).registerReceiver(
        fetchStoreDetailsWithKey,
            IntentFilter("fetchStoreDetailsWithKey")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
            setCroppedImage,
            IntentFilter("setCroppedImage")
        )


        LocalBroadcastManager.getInstance(this).registerReceiver(
            saveImage,
            IntentFilter("saveImage")
        )


        LocalBroadcastManager.getInstance(this).registerReceiver(
            cancellImage,
            IntentFilter("cancellImage")
        )

    }


    /**
     * Uses the id of the layout's crop view as the fragment container.
     */
    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(binding.cropImageView.id, fragment).commit()
    }

// pick image

    private val pickImageGallery =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onPickImageResult(uri) }

    /**
     * Both launchers are property initializers, so they are registered before the activity starts,
     * as the Activity Result API requires. A failed or canceled capture becomes a null result,
     * which cancels the activity.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                onPickImageResult(latestTmpUri)
            } else {
                onPickImageResult(null)
            }
        }
    /**
     * Every source ends here: null means no image, so the activity cancels; otherwise the image
     * loads into the layout's crop view and RDCropperFragment takes over. commit() writes the
     * preferences synchronously, so they are stored before the fragment transaction is issued.
     */
    protected  fun onPickImageResult(resultUri: Uri?) {

        if (resultUri == null) {
            setResultCancel()
        } else {
            cropImageUri = resultUri
            binding.cropImageView?.setImageUriAsync(cropImageUri)

            val userDefaults = application.getSharedPreferences("userDefaults", Context.MODE_PRIVATE)
            val edit = userDefaults.edit()
            edit.putString("imageUri", cropImageUri.toString())
            edit.putFloat("aspectRatio", aspectRatio)
            edit.putBoolean("isLogo", isLogo)
            edit.putBoolean("isComment", isComment)
            edit.commit()

            show(RDCropperFragment())
        }
    }

    /**
     * With noOutputImage set the activity returns at once with no URI and sample size 1. Otherwise
     * the crop runs asynchronously on the view from setCropImageView, with format, quality and
     * size from cropImageOptions; nothing happens if no view was set.
     */
    fun cropImage() {
        if (cropImageOptions.noOutputImage) {
            setResult(null, null, 1)
        } else {
            cropImageView?.let {
                it.croppedImageAsync(
                    cropImageOptions.outputCompressFormat,
                    cropImageOptions.outputCompressQuality,
                    cropImageOptions.outputRequestWidth,
                    cropImageOptions.outputRequestHeight,
                    cropImageOptions.outputRequestSizeOptions,
                    cropImageOptions.customOutputUri,
                )
            }
        }
    }

    fun setCropImageView(cropImageView: CropImageView){
        this.cropImageView = cropImageView
    }
    /**
     * Any error turns the result into the library's error code instead of RESULT_OK; the activity
     * finishes either way.
     */
    fun setResult(uri: Uri?, error: Exception?, sampleSize: Int) {
        val resultCode = if (error == null) RESULT_OK else CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE
        setResult(resultCode, getResultIntent(uri, error, sampleSize))
        finish()
    }

    /**
     * Packs the crop view's original URI, crop points, rectangles and rotation with the given
     * output into the library's ActivityResult parcel; rotation falls back to 0 when no crop view
     * was set.
     */
    fun getResultIntent(uri: Uri?, error: Exception?, sampleSize: Int): Intent {
        val result =  CropImage.ActivityResult(
            originalUri = cropImageView?.imageUri,
            uriContent = uri,
            error = error,
            cropPoints = cropImageView?.cropPoints,
            cropRect = cropImageView?.cropRect,
            rotation = cropImageView?.rotatedDegrees ?: 0,
            wholeImageRect = cropImageView?.wholeImageRect,
            sampleSize = sampleSize,
        )

        return Intent().apply {
            extras?.let(::putExtras)
            putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result)
        }
    }
    /**
     * The cropped-image broadcast starts the same save path as the saveImage broadcast.
     */
    private val setCroppedImage = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent)
        {
            saveImage()
        }
    }

    /**
     * Non-null details from the JSON extra replace those of store, creating it if needed. editMenu
     * is cleared either way, so a later saveImage uploads directly instead of querying the
     * database.
     */
    private val fetchStoreDetailsWithKey = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent){
            val json = intent.getStringExtra("details")
            val gson = Gson()
            val operatorDetails = gson.fromJson(json, RDStoreDetails::class.java)
            if (operatorDetails != null) {
                if (store == null) {
                    store = RDStore()
                }
                store!!.details = operatorDetails
            }
            store?.let {
                val details = it.details
            }
            // Example: details with clonedImages 3 set it to 3; with no store at all the value
            // from the intent is kept.
            clonedImages = store?.details?.clonedImages ?: clonedImages
            editMenu = false
            // Saving resumes once the details have been applied.
            if (operatorDetails != null) {
                saveImage()
            }

        }
    }

    /**
     * Closes without setting a result, so the caller sees the default canceled result.
     */
    private val cancellImage = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent){
            finish()
        }
    }

    private val saveImage = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent){
            saveImage()
        }
    }

    /**
     * Used by the back press, the source dialog's back key and a null pick.
     */
    fun setResultCancel() {
        setResult(AppCompatActivity.RESULT_CANCELED)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(BUNDLE_KEY_TMP_URI, latestTmpUri?.toString())
    }

    private companion object {
        @Deprecated("")
        const val BUNDLE_KEY_TMP_URI = "bundle_key_tmp_uri"
    }

    /**
     * Maps the dialog's choice onto the same launchers onCreate uses when only one source is
     * allowed; any other Source value does nothing and leaves the activity open.
     */
    fun openSource(source: CropImageActivity.Source){
        when (source) {
            CropImageActivity.Source.CAMERA -> openCamera()
            CropImageActivity.Source.GALLERY -> pickImageGallery.launch("image/*")
            else -> {}
        }
    }

    /**
     * The temp URI is stored when the camera is launched so the TakePicture callback and
     * onSaveInstanceState can reach it. Only this camera path fixes the options to a 7:5 aspect
     * ratio; the gallery path leaves them as given.
     */
    private fun openCamera() {
        latestTmpUri = getTmpFileUri().also(takePicture::launch)
        cropImageOptions.fixAspectRatio = true
        cropImageOptions.aspectRatioX= 7
        cropImageOptions.aspectRatioY=5
    }

    /**
     * The tmp_image_file prefix is the one onDestroy matches when it clears the cache on finish;
     * deleteOnExit only acts if the VM exits normally.
     */
    private fun getTmpFileUri(): Uri {
        val tmpFile = File.createTempFile("tmp_image_file", ".png", cacheDir).apply {
            createNewFile()
            deleteOnExit()
        }

        return getUriForFile(this, tmpFile)
    }

    /**
     * The dialog ignores outside touches. Each button starts its source before dismissing, the
     * back key on release cancels the whole activity rather than just the dialog, and other keys
     * return false and are handled normally.
     */
    fun showImageSourceDialog(openSource: (CropImageActivity.Source) -> Unit) {

        val dialog = AlertDialog.Builder(this).create()
        val customLayout: View = layoutInflater.inflate(R.layout.image_source_dialog, null)
        val camera_button = customLayout.findViewById<View>(R.id.camera_button) as Button
        val gallery_button = customLayout.findViewById<View>(R.id.gallery_button) as Button
        camera_button.setOnClickListener(View.OnClickListener {
            openSource(CropImageActivity.Source.CAMERA)
            dialog.dismiss()
        })
        gallery_button.setOnClickListener(View.OnClickListener {
            openSource(CropImageActivity.Source.GALLERY)
            dialog.dismiss()
        })
        dialog.setCancelable(false)
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { arg0, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                setResultCancel()
                finish()
                true
            } else false
        })
        dialog.setView(customLayout)
        dialog.show()
    }


    /**
     * Answers only MY_CAMERA_PERMISSION_CODE, with a toast; an empty grant array counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Camera Permission Granted", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
    /**
     * In edit-menu mode this first reads /StoreDetails/<storeKey> once, takes the clone count from
     * it and calls itself again with editMenu off; if that node is empty nothing further happens.
     * Help comments are saved locally and announced instead of uploaded.
     */
    private fun saveImage () {
        // The progress views are RDCropperFragment's, so they can be found only once it is shown.
        progress_circle = findViewById(R.id.progress_circle)
        progres_view = findViewById(R.id.progres_view)
        if (editMenu) {
            val storesDetailsRef = FirebaseDatabase.getInstance().getReference("/StoreDetails/${storeKey}")

            storesDetailsRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    println("snapshot $snapshot")
                    val details = snapshot.value
                    if (details != null) {
                        val operatorDetails = snapshot.getValue(RDStoreDetails::class.java)
                        if (store == null ) {
                            store = RDStore()
                        }
                        store!!.details = operatorDetails

                        // This replaces the intent's value and so changes the storage path built
                        // on the second pass.
                        clonedImages = store!!.details.clonedImages

                        editMenu = false

                        saveImage()

                    }
                }
                // A failed read hides the progress views and reports through AlertActivity; the
                // activity stays open.
                override fun onCancelled(databaseError: DatabaseError) {
                    progress_circle?.visibility = View.INVISIBLE
                    progres_view?.visibility = View.INVISIBLE
                    pushAlert("Oops...", "Cropping failed ${databaseError.message}")
                }
            })
        }
        else {

            val firebaseStorage = FirebaseStorage.getInstance()
            val storageReference = firebaseStorage.reference

            // A help-comment crop is taken straight from the layout's crop view, stored by
            // RDFileManager and announced with updateHelpComment; nothing is uploaded.
            if (isComment) {
                val commentsIntent = Intent("updateHelpComment")
                commentsIntent.putExtra("isComment", "isComment")

                RDFileManager.saveHelpImage(binding.cropImageView.getCroppedImage(), applicationContext)

                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(commentsIntent)

                finish()
            } else {
                // Example: storeKey s1, clonedImages 2 and an item with key k give
                // ItemImages/s1/2/k; with clonedImages 0 the segment is dropped, giving
                // ItemImages/s1/k.
                var clonedString = "";
                if (clonedImages > 0) {
                    clonedString = "/" + clonedImages
                }
                // isLogo is checked before any target object, so a logo upload uses the logo path
                // even when item, superSection or banner is set; with none of them the path is the
                // store's main image.
                val imageRef =
                    if (isLogo) {
                        storageReference.child("StoreImages/logo/${storeKey}${clonedString}")
                    } else if (item != null) {
                        storageReference.child("ItemImages/${storeKey}${clonedString}/${item!!.key}")
                    } else if (superSection != null) {
                        storageReference.child("SuperSectionImages/${storeKey}${clonedString}/${superSection!!.superSectionId}")
                    } else if (banner != null) {
                        storageReference.child("BannerImages/${storeKey}${clonedString}/${selectedIndex}")
                    } else {
                        storageReference.child("StoreImages/mainImage/${storeKey}${clonedString}")
                    }

                // The uploaded bitmap comes from RDFileManager.readHelpImageFromStorage, not from
                // the crop view, and a full-size bitmap is built from it. When it returns null
                // nothing is compressed and putBytes receives an empty array.
                val cropImage = RDFileManager.readHelpImageFromStorage(applicationContext)
                var tmpImage: Bitmap? = null
                if (cropImage != null) {
                    tmpImage = Bitmap.createBitmap(
                        cropImage,
                        0,
                        0,
                        cropImage!!.getWidth(),
                        cropImage!!.getHeight()
                    )
                }

                val bytes = ByteArrayOutputStream()

                if (tmpImage != null) {
                    // JPEG quality 20 of 100 keeps the upload small at the cost of detail.
                    tmpImage.compress(Bitmap.CompressFormat.JPEG, 20, bytes)
                }
                var uploadTask = imageRef.putBytes(bytes.toByteArray())

                    // Two chains hang off the same upload and are not ordered against each other.
                    // This one downloads the object again, up to 5 * 1024 * 1024 = 5,242,880 bytes
                    // (getBytes fails on anything larger), then hides the progress views and
                    // broadcasts refreshStores.
                    uploadTask.addOnFailureListener { e ->
                        println("url: ${e.localizedMessage}")
                        pushAlert("Oops...","Cropping failed ${e.localizedMessage}")
                    }.addOnSuccessListener { taskSnapshot ->
                        imageRef.getBytes(5 * 1024 * 1024).addOnSuccessListener {
                            println("url: ${imageRef.downloadUrl}")
                            progress_circle?.visibility = View.INVISIBLE
                            progres_view?.visibility = View.INVISIBLE
                            val intent = Intent("refreshStores")
                            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                        }.addOnFailureListener { e ->
                            pushAlert("Oops...", "Cropping failed ${e.localizedMessage}")
                        }
                    }
                    // Rethrowing turns a failed upload into a failed task, so only a successful
                    // upload reaches downloadUrl; on failure this completion does nothing and the
                    // activity stays open.
                    uploadTask.continueWithTask { task ->
                        if (!task.isSuccessful) {
                            throw task.exception!!
                        }
                        imageRef.downloadUrl
                    }.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val downloadUri = task.result
                            if (banner != null) {
                                // The banner URL is written into the locally stored menu at
                                // selectedIndex and announced with updateBanners.
                                var store = RDFileManager.getInstance().readStoreMenu(applicationContext)
                                store.banners[selectedIndex].bannerImageUrl = downloadUri.toString()
                                RDFileManager.getInstance().writeStoreMenu(store,applicationContext)
                                val intent = Intent("updateBanners")
                                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                            } else if (item != null) {
                                item!!.main_image = downloadUri.toString()
                                // Stored as epoch milliseconds at the moment the URL arrives.
                                item!!.imagetime = System.currentTimeMillis()
                                val notificationsIntent = Intent("updateItem")
                                notificationsIntent.putExtra("item", Gson().toJson(item))
                                // superSectionId is added only when the intent supplied one.
                                superSectionId?.let {
                                    notificationsIntent.putExtra("superSectionId", it)
                                }
                                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(notificationsIntent)
                            } else if (superSection != null) {
                                superSection!!.main_image = downloadUri.toString()
                                superSection!!.imagetime = System.currentTimeMillis()
                                val notificationsIntent = Intent("updateSuperSection")
                                notificationsIntent.putExtra("superSection", Gson().toJson(superSection))
                                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(notificationsIntent)
                            } else {
                                val column = if (isLogo) "logo_image" else "main_image"
                                RDStore.saveImageUrl(
                                    applicationContext,
                                    storeKey,
                                    downloadUri.toString(),
                                    column
                                )
                            }
                            // Reached only after a successful download URL, so a failed upload
                            // leaves the screen open.
                            finish()
                        }
                    }
                }
            }
        }

    /**
     * Shows the message by starting AlertActivity with the title and message as extras.
     */
    fun pushAlert(title: String, message: String){
        val intent = Intent(applicationContext, AlertActivity::class.java)
        intent.putExtra("title",title)
        intent.putExtra("message", message)
        startActivity(intent)
    }


    /**
     * The camera temp files are deleted only when the activity is really finishing, not on a
     * configuration change, so a recreated activity can still use latestTmpUri.
     */
    override  fun onDestroy(){

        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            fetchStoreDetailsWithKey
        )
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            setCroppedImage
        )
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            saveImage
        )
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            cancellImage
        )
        if (isFinishing) {
            cacheDir.listFiles()?.filter { it.name.startsWith("tmp_image_file") }?.forEach { it.delete() }
        }
        super.onDestroy()

    }
    /**
     * Authority for FileProvider.getUriForFile; it has to match a provider the app declares, or
     * that call throws.
     */
    internal fun Context.authority(): String = "$packageName.cropper.fileprovider"

    /**
     * Tries weaker and weaker ways to get a URI for the capture file. It first asks FileProvider
     * for the file, then for a copy under cacheDir/CROP_LIB_CACHE, then builds a content URI
     * string by hand. If any of these steps throws, it returns a file URI instead.
     */
    internal fun getUriForFile(context: Context, file: File): Uri {

        val authorties = context.authority()

        return try {
            Log.i("AIC", "Try get URI for scope storage - content://")

            FileProvider.getUriForFile(context, authorties, file)

        } catch (e: Exception) {
            try {
                Log.e("AIC", e.message.toString())
                Log.w(
                    "AIC",
                    "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices"
                )

                val cachePath = File(context.cacheDir, "CROP_LIB_CACHE")

                // The copy keeps the original file name, so a URI for it ends in the same name.
                val cacheFile = File(cachePath, file.name)

                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                try {
                    inputStream = FileInputStream(file)
                    outputStream = FileOutputStream(cacheFile)
                    inputStream.copyTo(outputStream)

                    Log.i(
                        "AIC",
                        "Completed Android N+ file copy. Attempting to return the cached file"
                    )
                    FileProvider.getUriForFile(context, authorties, cacheFile)

                } catch (ex: Exception) {

                    Log.e("AIC", ex.message.toString())
                    Log.i("AIC", "Trying to provide URI manually")

                    // The URI is assembled from the authority, a fixed files/my_images/ segment
                    // and the file name, without FileProvider; the directory calls treat that URI
                    // string as a local path.
                    val medialUri = "content://$authorties/files/my_images/"
                    // Next level attempt. Bypass the FileProvider.getUri used throughout library
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Files.createDirectories(Paths.get(medialUri))
                    } else {
                        val internalFolder = File(medialUri)
                        if (!internalFolder.exists()) {
                            internalFolder.mkdirs()
                        }
                    }

                    Uri.parse("$medialUri${file.name}")
                } finally {
                    // Streams are closed whether the copy succeeded or not.
                    inputStream?.close()
                    outputStream?.close()
                }

            } catch (e: Exception) {
                Log.e("AIC", e.message.toString())

                // Below Android 10 (API 29), a file URI built from the external cache directory
                // and the file's absolute path is tried first; on 10 and later, or if that throws,
                // the plain file URI of the original is returned.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    //Try to get external storage if file provider cannot be created
                    context.externalCacheDir?.let {
                        try {
                            Log.i("AIC", "Use External storage, do not work for OS 29 and above")
                            return Uri.fromFile(File(it.path, file.absolutePath))
                        } catch (e: Exception) {
                            Log.e("AIC", e.message.toString())
                        }
                    }
                }

                Log.i("AIC", "Try get URI using file://")
                Uri.fromFile(file)
            }
        }
    }


}
