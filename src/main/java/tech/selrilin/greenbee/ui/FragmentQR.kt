/*
 * Scans a barcode with the camera, or takes a typed number, and sends it as a booking request
 * through the hosting MapsActivity. On view creation it checks the camera permission and then
 * connects a BarcodeDetector to a CameraSource that draws on the surface view. A single detected
 * barcode stops the camera and reads the lazy sendQR, while the typed path goes through setButton
 * and the lazy sendNumber. Booking responses observed on the activity-scoped BookingViewModel
 * refresh the rides. The host must be MapsActivity, because the fragment casts to it throughout.
 */
package tech.selrilin.greenbee.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.FragmentQrcodeBinding
import tech.selrilin.greenbee.models.NumberModel
import tech.selrilin.greenbee.utils.CloseFragment
import tech.selrilin.greenbee.viewmodel.BookingViewModel
import tech.selrilin.greenbee.viewmodel.RidesViewModel

@Suppress("DEPRECATION")
class FragmentQR : Fragment(R.layout.fragment_qrcode) {

    private lateinit var binding: FragmentQrcodeBinding
    internal lateinit var cameraSource: CameraSource
    private lateinit var barcodeDetector: BarcodeDetector
    /**
     * Written on the detector callback and read once, when sendQR is first accessed, so only the
     * value present at that moment is booked.
     */
    internal var scannedValue = ""
    private var flashlightTurned = false
    private var number = ""

    private val viewModel : BookingViewModel by activityViewModels()
    private val rideViewModel : RidesViewModel by activityViewModels()

    // Each booking request is sent at most once per fragment instance
    private val sendQR: Unit by lazy {sendQrNumber(scannedValue)}
    /**
     * Reading either property runs its sender on the first access only, and later reads return the
     * cached Unit, so a second scan or a second tap sends nothing.
     */
    private val sendNumber: Unit by lazy {sendNumber(number)}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be set before the setup calls below, because all of them use it.
        binding = FragmentQrcodeBinding.bind(view)
        (requireActivity() as MapsActivity).hideMapButtons()
        checkAppPermission()
        setupButtons()
        setupViewModel()
    }

    companion object {
        private val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA
        )
    }

    private fun setupViewModel() {
        // These calls book only when the view is rebuilt while a value is already present, for
        // example after recreateFragment, which keeps this instance and its scannedValue.
        if (scannedValue.isNotEmpty()) (requireActivity() as MapsActivity).bookQR(NumberModel(scannedValue))

        if (binding.putNumEditText.text.toString().isNotEmpty())
            (requireActivity() as MapsActivity).bookNumber(NumberModel(binding.putNumEditText.text.toString()))

        viewModel.bookingDetailsQR.observe(viewLifecycleOwner) { response ->
            response?.let {
                println("bookingDetailsQR $it")
                (requireActivity() as MapsActivity).getRides()
            }
        }

        // The number response also schedules a removal one second later, in addition to the one
        // that sendNumber schedules.
        viewModel.bookingDetailsNumber.observe(viewLifecycleOwner) {response ->
            response?.let {
                (requireActivity() as MapsActivity).getRides()

                lifecycleScope.launch {
                    delay(1000)
                    CloseFragment.fromFragmentRemove(this@FragmentQR)
                }
            }
        }
    }

    private fun setupButtons() {
        binding.closeButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Stops detection while the user types; the guard is needed because cameraSource exists
        // only once the permission is granted.
        binding.putNumButton.setOnClickListener {
            binding.putNumFrame.visibility = View.VISIBLE
            if (this::cameraSource.isInitialized) cameraSource.stop()
        }

        binding.setButton.setOnClickListener {
            number = binding.putNumEditText.text.toString()
            // Waits 500 ms and then triggers the one-shot number booking with the captured text.
            lifecycleScope.launch {
                delay(500)
                sendNumber
            }
        }
    }

    @Suppress("DEPRECATION")
    @Throws(CameraAccessException::class)
    private fun openFlashLight() {
        val cameraManager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // The torch is toggled on the first camera id, and flashlightTurned flips only when
        // setTorchMode succeeds.
        val cameraId = cameraManager.cameraIdList[0]
        if (!flashlightTurned) {
            try {
                cameraManager.setTorchMode(cameraId, true)
                flashlightTurned = true
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        } else {
            try {
                cameraManager.setTorchMode(cameraId, false)
                flashlightTurned = false
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created.
     * Permission counts as granted only if every entry is true; on a grant, the fragment is
     * detached and reattached so that onViewCreated runs again and takes the granted branch.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            var permissionGranted = true
            permissions.entries.forEach {
                if (it.value != true) permissionGranted = false
            }
            if (permissionGranted) {
                println("permissiongranted $permissionGranted")
                recreateFragment(this)
                println("Permission $permissionGranted")
            }
        }

    @Suppress("DEPRECATION")
    private fun recreateFragment(fragment: Fragment) {
        // commitNow runs each transaction at once, so the attach follows a completed detach.
        requireActivity().supportFragmentManager.beginTransaction().detach(
            fragment
        ).commitNow()
        requireActivity().supportFragmentManager.beginTransaction().attach(
            fragment
        ).commitNow()
    }

    private fun checkAppPermission() {
        // The return leaves the method at the first denied permission; with the single CAMERA
        // entry, the method either requests the permission or builds the scanner.
        REQUIRED_PERMISSIONS.forEach {
            if (ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_DENIED) {
                startPermissionRequest()
                return
            } else {
                setupBarcodeControls()
            }
        }
    }

    private fun startPermissionRequest() {
        requestPermissionLauncher.launch(REQUIRED_PERMISSIONS)
    }

    private fun setupBarcodeControls() {
        // The detector accepts all barcode formats and gets a 1920x1080 preview with autofocus,
        // and start is deferred until the surface exists.
        barcodeDetector = BarcodeDetector.Builder(requireContext()).setBarcodeFormats(Barcode.ALL_FORMATS).build()
        cameraSource = CameraSource.Builder(requireContext(), barcodeDetector)
            .setRequestedPreviewSize(1920, 1080).setAutoFocusEnabled(true).build()

        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    cameraSource.start(holder)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                try {
                    cameraSource.start(holder)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            @SuppressLint("MissingPermission")
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Releases the camera when the surface goes away, and surfaceCreated starts it
                // again.
                cameraSource.stop()
            }
        })

        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
                println("scanner closed")
            }

            override fun receiveDetections(detection: Detector.Detections<Barcode>) {
                val barcodes = detection.detectedItems
                // Only a frame with exactly one barcode is used, so zero or several detections
                // leave scannedValue unchanged.
                if (barcodes.size() == 1) {
                    scannedValue = barcodes.valueAt(0).rawValue
                    // Moves to the main thread before stopping the camera and touching views, and
                    // then cancels this one-off scope after a single pass.
                    CoroutineScope(Dispatchers.Main).launch {
                        cameraSource.stop()
                        println("Value $scannedValue")
                        sendQR
                        this.cancel()
                    }
                } else {
                    println("Else Value $scannedValue")
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun sendQrNumber(number: String) {
        (requireActivity() as MapsActivity).bookQR(NumberModel(number))
        // Shows the progress overlay until the fragment is removed one second later.
        binding.progressBar.progressbarLayout.visibility = View.VISIBLE
        lifecycleScope.launch {
            delay(1000)
            CloseFragment.fromFragmentRemove(this@FragmentQR)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun sendNumber(number: String) {
        (requireActivity() as MapsActivity).bookNumber(NumberModel(number))
        binding.progressBar.progressbarLayout.visibility = View.VISIBLE
        lifecycleScope.launch {
            delay(1000)
            CloseFragment.fromFragmentRemove(this@FragmentQR)
        }
    }

    override fun onStop() {
        super.onStop()
        // The guard covers the denied-permission case, and showMapButtons restores what
        // onViewCreated hid.
        if (this::cameraSource.isInitialized) cameraSource.stop()
        (requireActivity() as MapsActivity).showMapButtons()
    }

}
