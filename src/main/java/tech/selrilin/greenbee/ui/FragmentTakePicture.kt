/*
 * Runs a camera screen: it asks for camera permission, shows a live back-camera preview, saves a
 * shot as a JPEG file, displays it and turns it into a small Base64 string that the hosting
 * MapsActivity sends for the chosen ride. Control starts in onCreate with the permission check,
 * which binds the camera through startCamera either at once or after the request result. The shoot
 * button calls takePhoto, and its save callback calls sendPhoto, which arms the ready button. The
 * ride id comes from the activity-shared RidesViewModel and must be known before a shot is saved,
 * or sendPhoto is skipped.
 */
package tech.selrilin.greenbee.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.FragmentTakePictureBinding
import tech.selrilin.greenbee.models.PhotoModel
import tech.selrilin.greenbee.utils.CloseFragment
import tech.selrilin.greenbee.utils.OpenFragment
import tech.selrilin.greenbee.viewmodel.RidesViewModel

class FragmentTakePicture : Fragment(R.layout.fragment_take_picture) {
    private lateinit var binding: FragmentTakePictureBinding
    private var imageCapture: ImageCapture? = null
    /**
     * File URI of the last saved shot, set in onImageSaved and read right away for the preview and
     * upload.
     */
    private var savedUri: Uri? = null
    /**
     * Taken from chosenRide; stays null until a non-null ride is observed, and a later null ride
     * keeps the old id.
     */
    private var rideId: String? = null
    private var _vehicleId: String? = null

    private lateinit var cameraExecutor: ExecutorService
    private lateinit var outputDirectory: File

    private val rideViewModel: RidesViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hides the status and navigation bars while attached, with a swipe showing them briefly;
        // onDetach shows them again.
        val windowInsetsController =
            WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        windowInsetsController.let {
            it.hide(WindowInsetsCompat.Type.systemBars())
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // startCamera reads binding only inside its provider listener, so binding must be set in
        // onViewCreated before that listener runs.
        checkAppPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTakePictureBinding.bind(view)

        outputDirectory = getOutputDirectory()

        cameraExecutor = Executors.newSingleThreadExecutor()

        (requireActivity() as MapsActivity).hideMapButtons()

        setupViewModel()
        setupButtons()
    }

    private fun setupViewModel() {
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        rideViewModel.chosenRide.observe(viewLifecycleOwner) { ride ->
            if (ride != null) {
                rideId = ride.id
            }
        }
    }

    private fun setupButtons() {
        binding.shootButton.setOnClickListener {
            // The progress card stays visible until takePhoto's save callbacks or its no-camera
            // path hide it.
            showProgress()
            takePhoto()
        }

        // возврат назад
        binding.reShootButton.setOnClickListener {
            // Only swaps frames; the earlier file stays in the output directory, and the next shot
            // runs sendPhoto again.
            binding.pictureFrame.visibility = View.GONE
            binding.takePictureFrame.visibility = View.VISIBLE
        }

    }

    private fun showProgress() {
        binding.progressbarCard.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressbarCard.visibility = View.GONE
    }

    private fun checkAppPermission() {
        // If any permission is missing, all of REQUIRED_PERMISSIONS are requested and the camera
        // waits for the result.
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), permission
                ) == PackageManager.PERMISSION_DENIED) {
                startPermissionRequest()
                return
            }
        }
        startCamera()
    }

    private fun startPermissionRequest() {
        requestPermissionLauncher.launch(REQUIRED_PERMISSIONS)
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is created,
     * before it starts, as the Activity Result API requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){ permissions ->
        val allGranted = permissions.values.all {
            it
        }
        if (allGranted) {
            startCamera()
            Log.i(TAG, "Permission " + allGranted)
        }

    }

    private fun startCamera() {
        val cameraProvideFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProvideFuture.addListener(
            {
                // get() does not block because the listener runs only after the future completes.
                val cameraProvider = cameraProvideFuture.get()
                val preview = Preview.Builder()
                    .build()
                    .also {
                        it.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
                    }

                // Stored in the field so takePhoto can reach the bound use case; each call
                // replaces the earlier instance.
                imageCapture = ImageCapture.Builder().build()

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                try {
                    // Unbinding first clears use cases from an earlier bind, so a repeated
                    // startCamera binds cleanly; the camera then follows this fragment's
                    // lifecycle.
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
                } catch (e: Exception) {
                    Log.e(TAG, "Binding failed " + e)
                }
            }, ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun takePhoto() {
        binding.takePictureFrame.visibility = View.GONE
        // A null value means startCamera has not bound the camera yet, because permission is
        // pending or the provider is not ready; the camera frame comes back to shoot again.
        val imageCapture = imageCapture ?: run {
            binding.takePictureFrame.visibility = View.VISIBLE
            hideProgress()
            return
        }

        // Named by capture time down to milliseconds plus .jpg, so shots taken in different
        // milliseconds get distinct files.
        val photoFile = File(
            outputDirectory, SimpleDateFormat(FILENAME_FORMAT, Locale.getDefault()).format(System.currentTimeMillis()) + ".jpg"
        )

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(
            outputOptions, ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
                    binding.takePictureFrame.visibility = View.VISIBLE
                    hideProgress()
                }

                // захват изоброжения
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    savedUri = Uri.fromFile(photoFile)
                    binding.pictureFrame.visibility = View.VISIBLE
                    Glide.with(requireContext()).load(savedUri).into(binding.imagePreview)

                    val msg = "Photo capture succeeded: $savedUri"
                    Log.d(TAG, msg)

                    hideProgress()

                    // Without a ride id the photo is shown but never encoded, and the ready button
                    // gets no new listener.
                    rideId?.let {
                        sendPhoto(it, savedUri!!)
                    }
                }
            }
        )
    }

    private fun sendPhoto(rideId: String, imageUri: Uri) {
        // Keeps this value if decoding throws IOException, and the ready button still sends it.
        var imageString = ""
        try {
            val bitmap: Bitmap
            // ImageDecoder exists from API 28; older versions decode the stream with
            // BitmapFactory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(requireActivity().contentResolver, imageUri)
                bitmap = ImageDecoder.decodeBitmap(source)
            } else {
                bitmap = requireActivity().contentResolver.openInputStream(imageUri)!!.use { BitmapFactory.decodeStream(it) }
            }

            // Shrinks the longer side to 50 pixels before compression.
            val newBitmap = getResizedBitmap(bitmap, 50)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // JPEG quality on a 0 to 100 scale; 10 keeps the Base64 payload small at the cost of
            // detail.
            val quality = 10
            newBitmap?.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()

            // byteCount is the scaled bitmap's pixel memory, not the compressed JPEG size.
            Log.i(TAG, "Bitmap size " + newBitmap?.byteCount)

            imageString = Base64.encodeToString(byteArray, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e(TAG, "Photo error " + e)
        }
        // Set only after a shot is encoded; each new shot replaces the listener with one that
        // sends the newest image.
        binding.readyButton.setOnClickListener {
            (requireActivity() as MapsActivity).sendPhoto(rideId, PhotoModel(listOf(imageString)))
            viewLifecycleOwner.lifecycleScope.launch {
                // The one-second wait runs in the view lifecycle scope, so it is cancelled if the
                // view is destroyed first; then FragmentThanks replaces the photo container with
                // the ride id under the key ride_id, and this fragment is removed.
                delay(1000)
                OpenFragment.fromFragmentWithBundle(requireActivity(), R.id.photo_container, FragmentThanks(), addToBackStack = false, isReplace = true, name = "ride_id", value = rideId)
                CloseFragment.fromFragmentRemove(this@FragmentTakePicture)
            }
        }
    }

    // Scales the image so that its longer side equals maxSize, keeping the aspect ratio
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
        var width = image.width
        var height = image.height
        // For 4000 by 3000 the ratio is about 1.33, so width becomes 50 and height 50 / 1.33 = 37
        // after truncation; 3000 by 4000 gives 37 by 50, and a square image takes the else branch
        // to 50 by 50.
        val bitmapRatio = width.toFloat() / height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    private fun getOutputDirectory(): File {
        // Uses a bike folder in the first external cache dir, and falls back to internal filesDir
        // when there is none or the folder could not be made.
        val mediaDir = requireContext().externalCacheDirs.firstOrNull()?.let {
            File(it, "bike").apply { mkdirs() }
        }
        return if (mediaDir != null && mediaDir.exists()) mediaDir else requireContext().filesDir
    }

    override fun onDetach() {
        super.onDetach()
        val windowInsetsController =
            WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        windowInsetsController.let {
            it.show(WindowInsetsCompat.Type.systemBars())
        }
        // The executor is created in onViewCreated, so onDetach shuts it down when the fragment
        // leaves its activity.
        cameraExecutor.shutdown()
        hideProgress()
    }

    companion object {
        private const val TAG = "CameraXGFG"
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val REQUEST_CODE_PERMISSIONS = 20
        /**
         * Only the camera is requested, since photos go to app cache or internal storage, which
         * needs no storage permission.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    }
}
