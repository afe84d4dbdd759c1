/*
 * Runs the main map screen: it shows vehicles, parking spots and zone polygons on a Google map,
 * handles marker taps, and hosts the fragments that call its public methods to book, ride and pay.
 * Data arrives through view model observers registered in setupViewModel; onMapReady triggers the
 * first zone, parking, vehicle, ride and payment requests, and each observer redraws its part of
 * the map or toggles the payment and QR controls. Markers carry a vehicle id in their snippet, and
 * onMarkerClick uses it to load details and highlight the tapped vehicle. Adding a card goes
 * through the Checkout SDK: tokenize, post the token, and run 3-D Secure confirmation when the
 * server returns a confirmation URL. The result is then reported back with the saved method id.
 */
package tech.selrilin.greenbee.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Currency
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.ActivityMapsBinding
import tech.selrilin.greenbee.models.BookingModel
import tech.selrilin.greenbee.models.NumberModel
import tech.selrilin.greenbee.models.PaymentMethodModel
import tech.selrilin.greenbee.models.PhotoModel
import tech.selrilin.greenbee.models.StartRideModel
import tech.selrilin.greenbee.models.UpdatePaymentMethodModel
import tech.selrilin.greenbee.models.Vehicle
import tech.selrilin.greenbee.models.VehicleIdModel
import tech.selrilin.greenbee.models.Vehicles
import tech.selrilin.greenbee.models.ZoneDetails
import tech.selrilin.greenbee.utils.Bitmap
import tech.selrilin.greenbee.utils.CloseFragment
import tech.selrilin.greenbee.utils.OpenFragment
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.BookingViewModel
import tech.selrilin.greenbee.viewmodel.MapViewModel
import tech.selrilin.greenbee.viewmodel.PaymentViewModel
import tech.selrilin.greenbee.viewmodel.RidesViewModel
import tech.selrilin.greenbee.viewmodel.VehicleViewModel

/**
 * The activity is its own map-ready callback and marker-click listener, so onMapReady installs
 * this as the marker listener.
 */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener  {

    private lateinit var binding : ActivityMapsBinding

    /**
     * Assigned in onCreate before checkAppPermission, which may call getCurrentLocation right
     * away.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private val TAG = "MapsActivity"

    /**
     * Null until onMapReady runs. Drawing calls use mMap?, so anything drawn before then is
     * skipped rather than queued.
     */
    private var mMap: GoogleMap? = null

    /**
     * The last fix from getCurrentLocation. The location button reuses it and only asks for a new
     * fix while either value is still null.
     */
    private var myLat: Double? = null
    private var myLng: Double? = null

    /**
     * Markers for free vehicles, each with the vehicle id as its snippet. Cleared and rebuilt
     * whenever the vehicles observer fires.
     */
    private var markersList: ArrayList<Marker>? = null

    private val viewModel: MapViewModel by viewModels()
    private val vehicleViewModel: VehicleViewModel by viewModels()
    private val ridesViewModel: RidesViewModel by viewModels()
    internal val paymentViewModel: PaymentViewModel by viewModels()
    private val bookingViewModel: BookingViewModel by viewModels()

    private var vehiclesList: ArrayList<Vehicles>? = null
    /**
     * Id of the last tapped vehicle. hideMapContainer uses it to put back that vehicle's plain
     * marker.
     */
    private var _vehicleId: String? = null
    private  val getRides by lazy {
        ridesViewModel.getRides()
    }
    /**
     * The marker most recently tapped. showBookedMarkers redraws its vehicle as booked, and
     * showUnbookedMarkers removes it.
     */
    private var candidateMarker : Marker? = null
    /**
     * previousMarker and previousCharge remember the highlighted marker and its battery charge.
     * The next tap can then restore its normal charge icon, for example charge 80 rebuilt through
     * Bitmap.getBitmap.
     */
    private var previousMarker : Marker? = null
    private var previousCharge : Int = 0
    /**
     * True only when the rides observer saw no rides. While a ride exists, map clicks do not close
     * the info panel.
     */
    private var hidePossible = true
    private var unbookedMarkers : ArrayList<Marker>? = null
    private var bookedMarkers : ArrayList<Marker>? = null
    /**
     * Vehicles taken from the user's current rides, rebuilt on each rides update and drawn by
     * showBookedMarkers.
     */
    private var bookedVehicles : ArrayList<Vehicle>? = null
    /**
     * Payment method id from the server. finishMethodSuccess and finishMethodFail dereference it
     * with !!, so a 3-D Secure result must not arrive before the userPaymentMethod observer has
     * set it.
     */
    private var idForUpdate : String? =null

    /**
     * Set by the userPaymentData observer and read by showQrPaymentButton to pick between the QR
     * button and the add-card panel.
     */
    private var isPaymentAvailable = false

    /**
     * Request codes passed to startActivityForResult. onActivityResult routes on them.
     */
    private val REQUEST_CODE_TOKENIZE = 1010
    private val REQUEST_CODE_CONFIRM = 1111


    /**
     * Each step depends on the ones above it: the binding must be inflated before any view access,
     * and the marker lists must exist before observers can add to them. The payment requests are
     * issued before their observers are attached in setupViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requests the latest map renderer. This has to happen before the map fragment creates its
        // map for it to take effect.
        MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST) { }

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // unbookedMarkers is never created here; only these two lists are.
        markersList = ArrayList()
        bookedMarkers = ArrayList()
        paymentViewModel.getProblems()
        paymentViewModel.getPaymentMethod()

        // Checks Play for an update asynchronously; the dialog appears only if one is available.
        checkUpdate()

        // May finish immediately with a location request, or launch the permission dialog and
        // continue in requestPermissionLauncher.
        checkAppPermission()
        // The map is delivered later through onMapReady.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        setupViewModel()

        setupButtons()
    }

    /**
     * Launches the SDK's card tokenization screen with a fixed amount of 12.12 RUB, bank cards
     * only, with saving of the method switched on. The keys come from PreferencesManager, which
     * the paymentMethodData observer fills. The result returns to onActivityResult under
     * REQUEST_CODE_TOKENIZE.
     */
    fun startTokenize() {
        val amount = Amount(BigDecimal.valueOf(12.12), Currency.getInstance("RUB"))
        val shopToken = PreferencesManager.secretKey
        val gatewayId = PreferencesManager.publicId
        val paymentParameters = PaymentParameters(
            amount = amount,
            title = "Привязать карту",
            subtitle = "Чтобы начать поездки, привяжите карту",
            clientApplicationKey = shopToken,
            shopId = gatewayId,
            savePaymentMethod = SavePaymentMethod.ON,
            paymentMethodTypes = setOf(PaymentMethodType.BANK_CARD),
            authCenterClientId = PreferencesManager.publicId
        )
        Checkout.createTokenizeIntent(this, paymentParameters).let { intent ->
            startActivityForResult(intent, REQUEST_CODE_TOKENIZE)
        }
    }

    /**
     * Opens the SDK's confirmation screen for the URL the server returned. The outcome comes back
     * under REQUEST_CODE_CONFIRM.
     */
    fun start3DSecure(confirmationUrl: String) {
        val shopToken = PreferencesManager.secretKey
        val gatewayId = PreferencesManager.publicId
        Checkout.createConfirmationIntent(
            context = this,
            confirmationUrl = confirmationUrl,
            paymentMethodType = PaymentMethodType.BANK_CARD,
            clientApplicationKey = shopToken,
            shopId = gatewayId
        ).let { intent ->
            startActivityForResult(intent, REQUEST_CODE_CONFIRM)
        }
    }

    /**
     * Tokenization success posts the token through showToken. Confirmation success or error is
     * reported with idForUpdate as "default" or "error". A cancelled confirmation only logs, so
     * the server-side method is left as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_TOKENIZE) {
            when (resultCode) {
                RESULT_OK -> showToken(data)
                RESULT_CANCELED -> showError()
            }
        }

        if (requestCode == REQUEST_CODE_CONFIRM) {
            when (resultCode) {
                RESULT_OK -> {
                    println("3d confirmed")
                    finishMethodSuccess()
                }
                RESULT_CANCELED -> println("3d cancelled")
                // The SDK reports a confirmation failure with RESULT_FIRST_USER.
                RESULT_FIRST_USER -> {
                    println("3d error")
                    finishMethodFail()
                }
            }
        }
    }

    /**
     * Turns the SDK result into a payment token and posts it as a new card method. The server's
     * reply reaches the userPaymentMethod observer, which may start 3-D Secure.
     */
    private fun showToken(data: Intent?) {
        if (data != null) {
            val tokenUserInfo = Checkout.createTokenizationResult(data)
            val paymentToken = tokenUserInfo.paymentToken
            println("EvtaTia Token $paymentToken")
            paymentViewModel.postPaymentMethod(PaymentMethodModel("card", "0000", "YOOKASSA", paymentToken))
        } else {
            showError()
        }
    }

    private fun finishMethodSuccess() {
        Toast.makeText(this, "Карта добавлена", Toast.LENGTH_SHORT).show()
        paymentViewModel.updatePaymentMethodModel(idForUpdate!!, UpdatePaymentMethodModel("default"))
    }

    private fun finishMethodFail() {
        paymentViewModel.updatePaymentMethodModel(idForUpdate!!, UpdatePaymentMethodModel("error"))
    }

    private fun showError() {
    }

    /**
     * Shows UpdateDialog only when an update is available and the immediate update type is
     * allowed; failures of the info task are not handled.
     */
    private fun checkUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                    UpdateDialog().show(supportFragmentManager, "update_dialog")
                }
            }
        }
    }

    /**
     * Lifts the location button to a 250 pixel bottom margin so it clears the add-card panel.
     * locationButtonDown returns it to 105 when the panel is hidden.
     */
    private fun locationButtonUp() {
        val fab: View = binding.locationButton
        val params = fab.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.setMargins(0,0, 16, 250)
        fab.setLayoutParams(params)
    }

    private fun locationButtonDown() {
        val fab: View = binding.locationButton
        val params = fab.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.setMargins(0,0, 16, 105)
        fab.setLayoutParams(params)
    }

    /**
     * The menu and close buttons swap visibility. Closing removes the menu container's views
     * directly rather than popping the back stack.
     */
    private fun setupButtons() {
        binding.chatButton.setOnClickListener {
            OpenFragment.fromFragment(this, R.id.menu_container, FragmentHelp(), addToBackStack = true, isReplace = true)
        }

        binding.menuButton.setOnClickListener {
            binding.menuButton.visibility = View.GONE
            binding.menuButtonClose.visibility = View.VISIBLE
            OpenFragment.fromActivity(this, R.id.menu_container, FragmentMainMenu(), addToBackStack = true, isReplace = true)
        }

        binding.menuButtonClose.setOnClickListener {
            binding.menuButton.visibility = View.VISIBLE
            binding.menuButtonClose.visibility = View.GONE
            binding.menuContainer.removeAllViews()
        }

        binding.qrButton.setOnClickListener {
            OpenFragment.fromActivity(this, R.id.photo_container, FragmentQR(), addToBackStack = true, isReplace = true)
        }
    }

    /**
     * Registers every observer. All callbacks run on the main thread against the activity
     * lifecycle, so map and view work inside them needs no thread switch.
     */
    private fun setupViewModel() {
        // One FragmentProblem instance is shared by the problems and noProblems observers, so
        // noProblems removes the same fragment that problems showed.
        val fragmentProblem = FragmentProblem()
        // A confirmation URL means the new card still needs 3-D Secure. The id is stored either
        // way for the later status update in onActivityResult.
        paymentViewModel.userPaymentMethod.observe(this) {
            if (it.paymentConfirmUrl != null) {
                start3DSecure(it.paymentConfirmUrl!!)
            }
            idForUpdate = it.id
        }

        // Saves the provider type and keys. startTokenize, start3DSecure and the add-card click
        // read them later, so this data must arrive before the user adds a card.
        paymentViewModel.paymentMethodData.observe(this){
            PreferencesManager.userPaymentMethod = it.paymentType
            PreferencesManager.publicId = it.publicId
            PreferencesManager.secretKey = it.secretKey
            Log.i(TAG, "Payment type ${it.paymentType}, PublicId ${it.publicId}")
        }

        // Only the first problem is shown: its five fields go into the fragment arguments, and it
        // replaces the map container.
        paymentViewModel.problems.observe(this) {
            Log.i(TAG, "Problems data $it")
            val bundle = Bundle()
            if (!it.problems.isNullOrEmpty()) {
                bundle.putString("actionButton", it.problems[0]?.actionButton)
                bundle.putString("status", it.problems[0]?.status)
                bundle.putString("text", it.problems[0]?.text)
                bundle.putString("title", it.problems[0]?.title)
                bundle.putString("type", it.problems[0]?.type)
                fragmentProblem.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.map_container, fragmentProblem).addToBackStack(null).commit()

                // equals on a nullable string gives false for null. Only the "inProgress" status
                // schedules loadProblemsAfterDelay in lifecycleScope, which is cancelled when the
                // activity is destroyed.
                if (it.problems[0]?.status.equals("inProgress")) {
                    lifecycleScope.launch {
                        loadProblemsAfterDelay(this@MapsActivity)
                    }
                }
            }
        }

        paymentViewModel.noProblems.observe(this) {
            if (it) {
                Log.i(TAG, "NoProblems $it")
                supportFragmentManager.beginTransaction().hide(fragmentProblem).remove(fragmentProblem).commit()
            }
        }

        // A null or empty list means no card: QR is hidden, the add-card panel is shown, and the
        // location button is raised. Any data reverses all three. onResume refreshes this list, so
        // returning from another screen re-evaluates it.
        paymentViewModel.userPaymentData.observe(this) {
            if (it.isNullOrEmpty()){
                isPaymentAvailable = false
                binding.addPaymentLayout.addPaymentLayout.visibility = View.VISIBLE
                binding.addPaymentLayout.text.text = "Перед первой поездкой добавьте карту"
                binding.qrButton.visibility = View.GONE
                locationButtonUp()

                // If the stored method equals the provider string, the button is disabled before
                // tokenization so a second tap cannot start another one. Any other method opens
                // the web view screen instead.
                binding.addPaymentLayout.addCardButton.setOnClickListener{
                    if (PreferencesManager.userPaymentMethod == "YOOKASSA") {
                        disableButton()
                        startTokenize()
                    } else {
                        val intent = Intent(this, ThreeDsWebviewActivity::class.java)
                        startActivity(intent)
                    }
                }

            } else {
                isPaymentAvailable = true
                binding.addPaymentLayout.addPaymentLayout.visibility = View.GONE
                binding.qrButton.visibility = View.VISIBLE
                locationButtonDown()
            }
            println("payment data $it")
        }
        // Each parking spot gets a marker at zIndex 1, below vehicle markers at 10. Its outline is
        // drawn green; the six-character colour fails the seven-character check in drawPolygon, so
        // the default is used.
        viewModel.parking.observe(this) { parking ->
            for (i in parking.items) {
                mMap?.addMarker(
                    MarkerOptions().position(LatLng(i.position.lat, i.position.lng)).icon(
                        BitmapDescriptorFactory.fromBitmap(
                            Bitmap.getParkingBitmap2(
                                R.layout.parking_layout2, this
                            )
                        )
                    ).zIndex(1.0f)
                )
                i.points?.let {
                    drawPolygon(
                        it.map {
                            LatLng(it.lat, it.lng)
                        },
                        "00FF00", "00FF00"
                    )
                }
            }
        }

        viewModel.polygonList.observe(this) {
            showZones(it)
        }

        // A null item list leaves the current markers untouched. Otherwise old markers are removed
        // from the map and the list is emptied before freeMarkers redraws, so markers are never
        // duplicated.
        viewModel.vehicles.observe(this) {
            if (it.items != null) {
                println("VehicleFromVm ${it.items.size}")
                vehiclesList = ArrayList()
                vehiclesList!!.addAll(it.items)
                markersList!!.forEach { marker -> marker.remove() }
                markersList!!.clear()
                freeMarkers()
            }
        }

        // Each ride replaces the map container with a FragmentBikeInfo for its vehicle, so with
        // several rides the last one stays on top, and each is added to the back stack.
        ridesViewModel.allRides.observe(this) { allRides ->
            println("AllRidesMaps ${allRides?.rides}")
            bookedVehicles = ArrayList()
            // isNullOrEmpty also covers a null response, which counts as no rides.
            hidePossible = allRides?.rides.isNullOrEmpty()
            allRides?.rides?.forEach {
                val bikeInfo = FragmentBikeInfo()
                OpenFragment.fromActivityWithBundle(
                    this,
                    R.id.map_container,
                    bikeInfo,
                    addToBackStack = true,
                    isReplace = true,
                    "id",
                    it.vehicle.id
                )
                bookedVehicles!!.add(it.vehicle)
                println("bookedVehicleReal ${it.vehicle.name}")
            }
        }

        // Set when the server refuses a booking because the vehicle is already booked.
        bookingViewModel.vehicleAlreadyBookedError.observe(this) {
            Toast.makeText(this, "Самокат уже забронирован", Toast.LENGTH_SHORT).show()
        }

        vehicleViewModel.vehiclesForRecyclerView.observe(this) {
            if (!it.isNullOrEmpty()) {
            } else {
            }
        }
    }

    /**
     * Greys out the add-card button and turns off both clickable and enabled.
     */
    private fun disableButton() {
        binding.addPaymentLayout.addCardButton.backgroundTintList = ContextCompat.getColorStateList(this, R.color.dark_grey)
        binding.addPaymentLayout.addCardButton.setClickable(false)
        binding.addPaymentLayout.addCardButton.setEnabled(false)
    }

    /**
     * Splits zones by their type string: "driving", "restriction" or "forbidden". Zones of any
     * other type are not drawn.
     */
    private fun showZones(zones: ArrayList<ZoneDetails>) {
        val zoneIds = zones.map { it.id }
        Log.i(TAG, "List $zoneIds")
        val drivingZones = zones.filter { it.type == "driving" }
        val restrictionZones = zones.filter { it.type == "restriction" }
        val forbiddenZones = zones.filter { it.type == "forbidden" }
        drawDrivingPolygon(drivingZones)
        restrictionZones.forEach {
            it.points?.let { it1 ->
                drawPolygon(
                    it1.map {
                        LatLng(it.lat, it.lng)
                    },
                    it.color, "B53737"
                )
            }
        }
        forbiddenZones.forEach {
            it.points?.let { it1 ->
                drawPolygon(
                    it1.map {
                        LatLng(it.lat, it.lng)
                    },
                    it.color, "FF0000"
                )
            }
        }
    }

    /**
     * Builds one shaded rectangle from latitude -89 to 89 and longitude 0 to 179, and cuts every
     * driving zone out of it as a hole. The area outside the driving zones appears tinted. The
     * rectangle's corners are added before the holes so the holes belong to it.
     */
    private fun drawDrivingPolygon(drivingCity: List<ZoneDetails>) {
        val insidePoints = listOf(
            LatLng(-89.0, 0.0),
            LatLng(-89.0, 179.0),
            LatLng(89.0, 179.0),
            LatLng(89.0, 0.0),
        )
        val polygonOptions = PolygonOptions().fillColor(Color.parseColor("#407B0000")).strokeWidth(
            2F
        ).strokeColor(0xFF000000.toInt()).addAll(insidePoints)

        drivingCity.forEach {

            val list = it.points.map {
                LatLng(it.lat, it.lng)
            }

            // addHole expects the ring to lie inside the outer rectangle.
            polygonOptions.addHole(list)
        }

        mMap?.addPolygon(polygonOptions)

    }

    /**
     * Draws one polygon with a translucent fill. For example, "#1a2b3c" gives "1A2B3C", stroke
     * "#1A2B3C" and fill "#251A2B3C", where the leading 25 is the alpha.
     */
    private fun drawPolygon(latLng: List<LatLng>, color: String, defaultColorHex: String) {
        // An empty point list adds nothing.
        if (latLng.isEmpty()) return

        var colorHex = defaultColorHex

        // Only a seven-character value such as "#RRGGBB" is tried. Any other length, and any text
        // that parseColor rejects, falls back to defaultColorHex.
        if (color.count() == 7) {
            colorHex = color.takeLast(6).uppercase()
            try {
                Color.parseColor("#$colorHex")
            } catch (exception: Exception) {
                colorHex = defaultColorHex
            }
        }

        mMap?.addPolygon(
            PolygonOptions().addAll(latLng).strokeColor(Color.parseColor("#$colorHex"))
                .fillColor(Color.parseColor("#25$colorHex")).strokeWidth(
                    2F
                )
        )
    }

    /**
     * Returns at the first denied permission and requests the whole set in one dialog. Only when
     * all three are already granted does it fetch the location directly.
     */
    private fun checkAppPermission() {
        for (permission in REQUIRED_PERMISSIONS) {
            val selfPermission: Int =
                ContextCompat.checkSelfPermission(this, permission)
            if (selfPermission == PackageManager.PERMISSION_DENIED) {
                startPermissionRequest()
                return
            }
        }
        getCurrentLocation()
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity starts.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionsMap ->
            // Notifications are not needed for the location, and may be denied or not grantable.
            val isGranted = permissionsMap.filterKeys { it != Manifest.permission.POST_NOTIFICATIONS }.values.all { it }
            if (isGranted) {
                getCurrentLocation()
                Log.i(TAG, "Permission $isGranted")
            }
        }

    private fun startPermissionRequest() {
        requestPermissionLauncher.launch(REQUIRED_PERMISSIONS)
    }

    /**
     * Requests one high-accuracy fix. The anonymous token never reports cancellation, so the
     * request runs until the provider completes it.
     */
    private fun getCurrentLocation() {
        val currentLocationTaskCustom: Task<Location?> = fusedLocationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            object : CancellationToken() {
                override fun onCanceledRequested(listener: OnTokenCanceledListener) =
                    CancellationTokenSource().token

                override fun isCancellationRequested() = false
            }
        )
        currentLocationTaskCustom.addOnSuccessListener {
            // A null location means no fix could be produced, and only a toast is shown.
            if (it == null) {
                Toast.makeText(this, "Не удалось определить локацию!", Toast.LENGTH_SHORT)
                    .show()
            } else {
                myLat = it.latitude
                myLng = it.longitude
                // If the map is not ready yet, the camera does not move, but the coordinates stay
                // stored for the location button.
                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(myLat!!, myLng!!),
                        20f
                    )
                )
                mMap?.isMyLocationEnabled = true
            }
        }
    }

    fun getVehicles() {
        viewModel.getVehicles("")
    }

    /**
     * Adds one charge-labelled marker per vehicle, with the vehicle id as snippet so onMarkerClick
     * can find the vehicle. It needs the map to be ready, which holds when vehicles arrive after
     * onMapReady requested them.
     */
    fun freeMarkers() {
            vehiclesList?.forEach { vehicles ->
                var marker = mMap?.addMarker(
                    MarkerOptions()
                        .position(LatLng(vehicles.position.lat, vehicles.position.lng))
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                Bitmap.getBitmap(
                                    R.layout.marker_layout,
                                    vehicles.charge,
                                    this
                                )
                            )
                        ).snippet(vehicles.id).zIndex(10f)
                )
                markersList!!.add(marker!!)
            }
        println("VehicleListMaps ${vehiclesList}")
    }

    /**
     * Switches the map to booking view. Free markers are removed, booked vehicles are drawn with
     * their name, and the tapped vehicle is drawn with its number. vehiclesList is then emptied,
     * so later redraws find no free vehicles until vehicles are reloaded.
     */
    fun showBookedMarkers() {
        markersList!!.forEach {
            it.isVisible = false
            it.remove()
        }
        bookedVehicles?.forEach { bookedVehicle ->
            var marker = mMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(bookedVehicle.latitude, bookedVehicle.longitude))
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            Bitmap.clickedMarkerBitmap(R.layout.marked_bike_layout, bookedVehicle.name, this)
                        )
                    ).snippet(bookedVehicle.id).zIndex(10f)
            )
            bookedMarkers!!.add(marker!!)
        }

        // Matches the tapped marker by its snippet, which holds the vehicle id.
        vehiclesList?.filter { it.id == candidateMarker?.snippet }?.forEach {
            var marker = mMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(it.position.lat, it.position.lng))
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            Bitmap.clickedMarkerBitmap(R.layout.marked_bike_layout, it.number, this)
                        )
                    ).snippet(it.id).zIndex(10f)
            )
            bookedMarkers!!.add(marker!!)
        }

        vehiclesList?.clear()
    }

    /**
     * Removes the tapped and booked markers, then runs loadVehicles on the IO dispatcher inside
     * lifecycleScope, so it stops if the activity is destroyed.
     */
    fun showUnbookedMarkers() {
        candidateMarker?.isVisible = false
        candidateMarker?.remove()
        bookedMarkers!!.forEach {
            it.isVisible = false
            it.remove()
        }
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                loadVehicles(this@MapsActivity)
            }
        }
    }

    fun updateVehicles() {
        vehicleViewModel.updateVehiclesToRecyclerView()
    }

    fun bookVehicle(ids: BookingModel) {
        bookingViewModel.postMapBooking(ids)
    }

    fun bookQR(numberModel: NumberModel) {
        bookingViewModel.postQrBooking(numberModel)
    }

    fun bookNumber(numberModel: NumberModel) {
        bookingViewModel.postNumBooking(numberModel)
    }

    fun cancelBooking(rideId: String) {
        bookingViewModel.cancelBooking(rideId)
    }

    fun startRide(rideId: String, startData: StartRideModel) {
        ridesViewModel.postRideStart(rideId, startData)
    }

    fun makeRideFrameVisible(isVisible: Boolean) {
        ridesViewModel.makeRideFrameVisible(isVisible)
    }

    fun pauseRide(rideId: String, pauseData: VehicleIdModel) {
        ridesViewModel.postRidePause(rideId, pauseData)
    }

    fun unpauseRide(rideId: String, pauseData: VehicleIdModel) {
        ridesViewModel.postRideUnpause(rideId, pauseData)
    }

    /**
     * With vehicle data the stop request sends it, and the single-argument overload below posts
     * the stop with only the ride id.
     */
    fun stopRide(rideId: String, data: VehicleIdModel) {
        ridesViewModel.postRideStop(rideId, data)
    }

    fun stopRide(rideId: String) {
        ridesViewModel.postRideStop(rideId)
    }

    fun sendPhoto(rideId: String, data: PhotoModel) {
        ridesViewModel.postPhoto(rideId, data)
    }

    fun finishRide(rideId: String) {
        ridesViewModel.postRideFinish(rideId)
    }

    fun getRideById(rideId: String) {
        ridesViewModel.getRideById(rideId)
    }

    fun getRides() {
        ridesViewModel.getRides()
    }

    fun getVehicleById(id: String) {
        vehicleViewModel.getVehicleInfo(id)
    }

    fun removeCameraViews() {
        binding.photoContainer.removeAllViews()
    }

    /**
     * Puts a new FragmentBikeInfo with no arguments into the map container, without adding it to
     * the back stack.
     */
    fun recreateFragmentInfo() {
        supportFragmentManager.beginTransaction().replace(R.id.map_container, FragmentBikeInfo())
            .commit()
    }

    fun closeBikeInfoFragment() {
        CloseFragment.fromActivity(FragmentBikeInfo(), this)
    }

    /**
     * Only installs a map click listener; nothing is hidden until the user taps the map.
     */
    fun hideMapContainer() {
        mMap?.setOnMapClickListener {
            println("Map clicked")
            // Works only without an active ride. It clears the panel, swaps the tapped vehicle's
            // highlighted marker back to its plain charge marker, and restores the QR or add-card
            // control.
            if (hidePossible) {
                binding.mapContainer.removeAllViews()
                markersList?.filter { it.snippet == _vehicleId }?.forEach {
                    it.remove()
                }

                vehiclesList?.filter { it.id == _vehicleId }?.forEach {
                    var marker = mMap?.addMarker(
                        MarkerOptions()
                            .position(LatLng(it.position.lat, it.position.lng))
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    Bitmap.getBitmap(
                                        R.layout.marker_layout,
                                        it.charge,
                                        this
                                    )
                                )
                            ).snippet(it.id).zIndex(10f)
                    )
                    marker?.let { it1 -> markersList?.add(it1) }
                }
                showQrPaymentButton()
            }
        }
    }

    fun showMapContainer(){
        binding.mapContainer.visibility = View.VISIBLE
    }

    fun hideQrPaymentButton() {
        binding.qrButton.visibility = View.GONE
        binding.addPaymentLayout.addPaymentLayout.visibility = View.GONE
    }

    /**
     * Shows whichever control matches isPaymentAvailable, and leaves the other one as it is.
     */
    fun showQrPaymentButton() {
        if (!isPaymentAvailable) {
            binding.addPaymentLayout.addPaymentLayout.visibility = View.VISIBLE
        } else {
            binding.qrButton.visibility = View.VISIBLE
        }
    }

    fun hideMapButtons() {
        binding.menuButton.visibility = View.GONE
        binding.chatButton.visibility = View.GONE
        binding.locationButton.visibility = View.GONE
        binding.qrButton.visibility = View.GONE
    }

    fun showMapButtons() {
        binding.menuButton.visibility = View.VISIBLE
        binding.chatButton.visibility = View.VISIBLE
        binding.locationButton.visibility = View.VISIBLE
        binding.qrButton.visibility = View.VISIBLE
    }

    /**
     * recreate rebuilds the activity, so onCreate and onMapReady run again and repeat every
     * request.
     */
    fun resetupActivity() {
        recreate()
    }

    fun showProgress(){
        println("progressMaps started")
        binding.progressbar.progressbarLayout.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressbar.progressbarLayout.visibility = View.GONE
    }


    /**
     * The first data requests are sent from here so that their markers and polygons have a map to
     * draw on. Map-ready and location can arrive in either order, which is why both paths handle
     * missing values.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // The built-in toolbar and location button are off; the custom location button replaces
        // the latter.
        mMap!!.uiSettings.isMapToolbarEnabled = false
        mMap!!.uiSettings.isMyLocationButtonEnabled = false

        println("my lat lng $myLat and $myLng")

        googleMap.setOnMarkerClickListener(this)

        // Reuses the stored fix without animation. With no fix yet, it asks for a new one.
        binding.locationButton.setOnClickListener {
            if (myLat != null && myLng != null) {
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(myLat!!, myLng!!), 20f))
                mMap!!.isMyLocationEnabled = true
            } else {
                getCurrentLocation()
            }
        }
        viewModel.getZones("")
        viewModel.getParking("")
        viewModel.getVehicles("")
        ridesViewModel.getRides()
        paymentViewModel.getUserPaymentData()
    }

    /**
     * Markers without a snippet, such as parking markers, are ignored. Returning false in both
     * branches keeps the map's default marker behaviour.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker.snippet != null) {
            candidateMarker = marker
            _vehicleId = marker.snippet
            marker.snippet?.let {
                vehicleViewModel.getVehicleInfo(it)
            }
            // One observer at a time, for this marker's own vehicle: the details held from the
            // previous tap are delivered at once and are not this marker's.
            vehicleViewModel.vehicleDetails.removeObservers(this)
            // The new observer only acts on details whose vehicle id matches this marker, and only
            // when the marker differs from the highlighted one. Tapping the same marker twice
            // changes no icons.
            vehicleViewModel.vehicleDetails.observe(this) {
                if (marker != previousMarker && it.vehicle.id == marker.snippet) {
                    try {
                        // The previous marker goes back to the plain icon built from its
                        // remembered charge, and the tapped one gets the highlighted icon with the
                        // vehicle name. A failure in either is only logged.
                        previousMarker?.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                Bitmap.getBitmap(
                                    R.layout.marker_layout,
                                    previousCharge,
                                    this
                                )
                            )
                        )
                        marker.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                Bitmap.clickedMarkerBitmap(
                                    R.layout.marked_bike_layout,
                                    it.vehicle.name,
                                    this
                                )
                            )
                        )
                    } catch (e: Exception) {
                        println("MarkerError ${e.message}")
                    }
                    // Remembered only after a matching detail update, so previousCharge always
                    // belongs to previousMarker.
                    previousMarker = marker
                    previousCharge = it.vehicle.battareyCharge
                }
            }


            val bikeInfo = FragmentBikeInfo()
            OpenFragment.fromActivityWithBundle(
                this,
                R.id.map_container,
                bikeInfo,
                addToBackStack = true,
                isReplace = true,
                "id",
                marker.snippet!!
            )
            return false
        }
        return false
    }

    /**
     * Also runs on first start, so payment data may be requested both here and in onMapReady.
     */
    override fun onResume() {
        super.onResume()
        paymentViewModel.getUserPaymentData()
    }



    /**
     * The launcher callback ignores the notification permission, so only the two location
     * permissions decide whether location is fetched.
     */
    companion object {
        private val REQUIRED_PERMISSIONS =
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS,
            )
    }


}
