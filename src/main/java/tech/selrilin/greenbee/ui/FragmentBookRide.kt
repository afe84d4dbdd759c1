/*
 * Drives the booking and riding panel for one selected vehicle shown by MapsActivity. Button
 * clicks call MapsActivity actions or RidesViewModel with the shared _vehicleId and _rideId, then
 * launch coroutines that refresh ride data. The allRides observer reads the rides for this vehicle
 * and switches panels by ride status. Three timers run the visible clocks: a countdown over the
 * free booking time, a java.util.Timer stopwatch for paid waiting once that ends, and a
 * self-restarting one-second countdown for pause time. Observers must fill _vehicleId and _rideId
 * before the buttons that use them are tapped, and onDestroyView stops every timer.
 */
package tech.selrilin.greenbee.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.DecimalFormat
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.adapters.BikeInfoAdapter
import tech.selrilin.greenbee.adapters.TariffAdapter
import tech.selrilin.greenbee.databinding.FragmentBookRideBinding
import tech.selrilin.greenbee.models.BookingModel
import tech.selrilin.greenbee.models.Model
import tech.selrilin.greenbee.models.StartRideModel
import tech.selrilin.greenbee.models.Tariff
import tech.selrilin.greenbee.models.VehicleDetailsModel
import tech.selrilin.greenbee.models.VehicleIdModel
import tech.selrilin.greenbee.utils.CloseFragment
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.utils.Status
import tech.selrilin.greenbee.viewmodel.BookingViewModel
import tech.selrilin.greenbee.viewmodel.PaymentViewModel
import tech.selrilin.greenbee.viewmodel.RidesViewModel
import tech.selrilin.greenbee.viewmodel.VehicleViewModel

/**
 * Implements both adapter listener interfaces so the tariff list can push the chosen tariff back
 * through getButtonText.
 */
class FragmentBookRide : Fragment(R.layout.fragment_book_ride), TariffAdapter.TariffAdapterListener,
    BikeInfoAdapter.BikeInfoAdapterListener {
    /**
     * Bound in onViewCreated; every setup method and timer callback reads it, so none of them may
     * run before that.
     */
    lateinit var binding: FragmentBookRideBinding
    /**
     * activityViewModels scopes these view models to the host activity, so the same instances and
     * their LiveData are shared with the activity and any other fragment that asks for them.
     */
    val vehicleViewModel: VehicleViewModel by activityViewModels()
    private val bookingViewModel: BookingViewModel by activityViewModels()
    val ridesViewModel: RidesViewModel by activityViewModels()
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    /**
     * Filled from vehicle_id; it picks which rides and vehicle details this fragment reacts to,
     * and every button that sends a vehicle request needs it non-null.
     */
    private var _vehicleId: String? = null
    /**
     * Written by three booking-detail feeds and by every ride that matches _vehicleId, so the last
     * of these writes wins. Cancel, pause, unpause, stop and ride start all require it to be set.
     */
    var _rideId: String? = null
    /**
     * Free booking countdown, rebuilt on each BOOKED emission by setupBookingTimer.
     */
    private var timer: CountDownTimer? = null
    private var pauseCountDownTimer: CountDownTimer? = null
    /**
     * Paid waiting stopwatch, created in startWatch once the free countdown finishes.
     */
    private var watchTimer: Timer? = null
    var _tariffId: String? = null
    /**
     * Epoch milliseconds at which paid booking begins, copied from the ride's waiting data; it is
     * both the end of the countdown and the first run of the stopwatch.
     */
    private var startPaidBookingTime: Long = 0
    /**
     * With paidBookingRate, the per-minute booking price as the ride reports it; both are passed
     * unchanged to RideWaitTimerTask.
     */
    private var bookingMultiplier: Int = 0
    private var paidBookingRate: Int = 0
    /**
     * Pause time in milliseconds. It starts at zero for each fragment instance and is only ever
     * increased, by 1000 per pause tick.
     */
    private var savedPauseTime: Long = 0
    /**
     * Sent with the booking request; it follows the bonus switch when bonuses are allowed and is
     * forced to false otherwise.
     */
    private var _useBonuses = false
    private lateinit var tariffAdapter: TariffAdapter
    private lateinit var bikeInfoAdapter: BikeInfoAdapter
    private var _position: Int? = null
    /**
     * Holds the last vehicle details whose id matched _vehicleId; details for another id leave it
     * unchanged.
     */
    var vehicle: VehicleDetailsModel? = null


    /**
     * The adapters are created first because setupAdapter attaches tariffAdapter and the observers
     * in setupViewModel submit lists to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBookRideBinding.bind(view)
        tariffAdapter = TariffAdapter(this)
        // The cast requires the fragment to be hosted by MapsActivity; any other host throws
        // ClassCastException here, as at every other cast to MapsActivity below.
        bikeInfoAdapter = BikeInfoAdapter(this, requireActivity() as MapsActivity)
        setupAdapter()
        setupViewModel()
        setupButtons()
    }


    /**
     * Wires every button once per view; each request button reads _vehicleId or _rideId when it is
     * tapped, not when it is wired.
     */
    private fun setupButtons() = with(binding) {
        // Books with the tariff stored in PreferencesManager, the current vehicle id and the bonus
        // flag, then shows ride loading through progressRidesLoad.
        reserve.reserveButton.setOnClickListener {
            (requireActivity() as MapsActivity).bookVehicle(
                BookingModel(
                    PreferencesManager.tariffId,
                    _vehicleId!!,
                    _useBonuses
                )
            )
            viewLifecycleOwner.lifecycleScope.launch {
                progressRidesLoad(this@FragmentBookRide)
            }
        }
        // Resets the panels to the unbooked layout before the cancel request, then stops the
        // countdown and the stopwatch so neither keeps writing into the cancel text after the
        // booking ends.
        cancel.cancelButton.setOnClickListener {
            canceledBooking()
            (requireActivity() as MapsActivity).cancelBooking(_rideId!!)
            (requireActivity() as MapsActivity).showUnbookedMarkers()
            timer?.cancel()
            watchTimer?.cancel()
            viewLifecycleOwner.lifecycleScope.launch {
                vehicleViewModel.showProgress.postValue(true)
                clearAndReloadRides(this@FragmentBookRide)
            }
        }
        // This listener shows progress and starts the ride with _tariffId, which a chosen tariff
        // sets. It stays in place until getButtonText swaps it for the one that posts the start.
        tariffsAndButtons.startRideButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                ridesViewModel.showProgress.postValue(true)
                startRideAndReload(this@FragmentBookRide)
            }
        }
        rideStatus.pauseButton.setOnClickListener {
            (requireActivity() as MapsActivity).pauseRide(
                _rideId!!,
                VehicleIdModel(_vehicleId!!)
            )
            viewLifecycleOwner.lifecycleScope.launch {
                ridesViewModel.showProgress.postValue(true)
                refreshRides(this@FragmentBookRide)
            }
        }
        pauseStatus.unpauseButton.setOnClickListener {
            (requireActivity() as MapsActivity).unpauseRide(_rideId!!, VehicleIdModel(_vehicleId!!))
            viewLifecycleOwner.lifecycleScope.launch {
                ridesViewModel.showProgress.postValue(true)
                refreshRides(this@FragmentBookRide)
            }
        }
        rideStatus.stopRideButton.setOnClickListener {
            // Disabling the button at once blocks a second stop request for the same ride while
            // the first is handled; the pause panel's stop button does the same.
            binding.rideStatus.stopRideButton.isEnabled = false
            (requireActivity() as MapsActivity).stopRide(_rideId!!, VehicleIdModel(_vehicleId!!))
            viewLifecycleOwner.lifecycleScope.launch {
                ridesViewModel.showProgress.postValue(true)
                removeVehicleAndRefresh(this@FragmentBookRide)
            }
        }
        pauseStatus.stopRideButton2.setOnClickListener {
            binding.pauseStatus.stopRideButton2.isEnabled = false
            (requireActivity() as MapsActivity).stopRide(_rideId!!, VehicleIdModel(_vehicleId!!))
            viewLifecycleOwner.lifecycleScope.launch {
                ridesViewModel.showProgress.postValue(true)
                removeVehicleAndRefresh(this@FragmentBookRide)
            }
        }

        // Both insurance labels open the same external PDF in whatever app handles ACTION_VIEW for
        // that URI.
        tariffsAndButtons.textKnow.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.alfastrah.ru/docs/Scooter_terms_2.pdf?1=1")
                )
            )
        }
        // Wraps the existing label text in a SpannableString and underlines it from index 0 to its
        // full length, so the whole label reads as a link.
        val text = tariffsAndButtons.textKnow.text
        val spannableString = SpannableString(text)
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        tariffsAndButtons.textKnow.text = spannableString

        tariffsAndButtons.textInsurance.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.alfastrah.ru/docs/Scooter_terms_2.pdf?1=1")
                )
            )
        }
    }


    /**
     * Tariffs scroll sideways in a single row.
     */
    private fun setupAdapter() {
        binding.tariffsAndButtons.tariff.adapter = tariffAdapter
        binding.tariffsAndButtons.tariff.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Every observer is registered against viewLifecycleOwner, so callbacks stop when the view is
     * destroyed and are registered again for a new view.
     */
    private fun setupViewModel() = with(binding) {
        vehicleViewModel.vehicle_id.observe(viewLifecycleOwner) {
            _vehicleId = it
        }
        // A null or empty payment list shows the add-payment panel in place of the booking button;
        // any non-empty list does the opposite.
        paymentViewModel.userPaymentData.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                addPaymentLayout.addPaymentLayout.visibility = View.VISIBLE
                reserve.bookButtonLayout.visibility = View.GONE
                // Set again on each empty emission, replacing the previous listener. One stored
                // method value starts tokenization in MapsActivity; any other value, null
                // included, opens ThreeDsWebviewActivity.
                addPaymentLayout.addCardButton.setOnClickListener {
                    val paymentMethod = PreferencesManager.userPaymentMethod
                    if (paymentMethod == "YOOKASSA"){
                        (requireActivity() as MapsActivity).startTokenize()
                    } else {
                        startActivity(Intent(requireContext(), ThreeDsWebviewActivity::class.java))
                    }
                }
            } else {
                addPaymentLayout.addPaymentLayout.visibility = View.GONE
                reserve.bookButtonLayout.visibility = View.VISIBLE
            }
            println("payment data $it")
        }
        // Both progress flags drive the same overlay, so whichever of the two was posted last
        // decides whether it shows.
        vehicleViewModel.showProgress.observe(viewLifecycleOwner) {
            if (it) showProgress() else hideProgress()
        }
        ridesViewModel.showProgress.observe(viewLifecycleOwner) {
            println("ridesProgressStatus $it")
            if (it) showProgress() else hideProgress()
        }

        // Tariffs and vehicle are taken only when the details belong to _vehicleId, so that id
        // must arrive first; the bonus count and the bonus switch are updated for any non-null
        // details.
        vehicleViewModel.vehicleDetails.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.vehicle.id == _vehicleId) {
                    tariffAdapter.differ.submitList(it.tariffs)
                    println("tariff list ${it.tariffs}")
                    vehicle = it
                } else {
                    println("NoEqualId")
                }
                // Integer division of the bonus amount by its multiplier, so amount 1500 with
                // multiplying 100 shows "15", and any remainder is dropped.
                tariffsAndButtons.numberBookingBonus.text =
                    (it.bonusesDetails.amount / it.bonusesDetails.multiplying).toString()
                // canUseBonus must be non-null here. When it is false, the switch card is hidden
                // and no bonuses are sent.
                if (!it.canUseBonus!!) {
                    tariffsAndButtons.bookingSwitchCard.visibility = View.GONE
                    _useBonuses = false
                } else {
                    // This takes the switch state at the moment the details arrive, and each
                    // toggle after that.
                    _useBonuses = tariffsAndButtons.switchBookingBonus.isChecked
                    tariffsAndButtons.switchBookingBonus.setOnCheckedChangeListener { _, isChecked -> _useBonuses = isChecked }
                }
            } else {
                println("VehicleDetailEmpty")
            }
        }

        // Any of the three booking feeds can supply the ride id; a null value keeps the previous
        // one.
        bookingViewModel.bookingDetails.observe(viewLifecycleOwner) {
            if (it != null) {
                _rideId = it.rideId
            }
        }
        bookingViewModel.bookingDetailsNumber.observe(viewLifecycleOwner) {
            if (it != null) {
                _rideId = it.rideId
            }
        }
        bookingViewModel.bookingDetailsQR.observe(viewLifecycleOwner) {
            if (it != null) {
                _rideId = it.rideId
            }
        }
        vehicleViewModel.positionForDeletion.observe(viewLifecycleOwner) {
            _position = it
        }
        // Only rides whose vehicle id equals _vehicleId are handled, and each one sets _rideId
        // before its status picks the panel. A null response or a null rides list does nothing.
        ridesViewModel.allRides.observe(viewLifecycleOwner) { activeRideResponse ->
            if (activeRideResponse != null) {
                activeRideResponse.rides?.filter {
                    it.vehicle.id == _vehicleId
                }?.forEach { ride ->
                    _rideId = ride.id
                    // Transitional statuses (BOOKING, PAUSING, RESUMING) show progress and call
                    // reloadRidesFromMap without changing panels. Only BOOKED, INPROGRESS, PAUSED
                    // and STOPPED set a settled layout, and any other status that Status.match
                    // returns is ignored.
                    when (Status.match(ride.status)) {
                        Status.BOOKING -> {
                            reserve.bookButtonLayout.visibility = View.GONE
                            viewLifecycleOwner.lifecycleScope.launch {
                                vehicleViewModel.showProgress.postValue(true)
                                reloadRidesFromMap(this@FragmentBookRide)
                            }
                        }

                        // Hides progress, refreshes the map vehicles, shows the ride's tariffs and
                        // the booked layout, then rebuilds the countdown from the ride's paid
                        // start time.
                        Status.BOOKED -> {
                            reserve.bookButtonLayout.visibility = View.GONE
                            vehicleViewModel.showProgress.postValue(false)
                            (requireActivity() as MapsActivity).updateVehicles()
                            tariffAdapter.differ.submitList(ride.tariffs)
                            booked()
                            bookingMultiplier = ride.waiting.priceBookingPerMin.multiplying
                            paidBookingRate = ride.waiting.priceBookingPerMin.amount
                            startPaidBookingTime = ride.waiting.startPaidBookingTime
                            // setupBookingTimer measures against the current clock, so a repeated
                            // BOOKED emission restarts the countdown at the real time left instead
                            // of at the full free period.
                            setupBookingTimer()
                            timer?.start()
                        }

                        Status.STARTING -> {
                            reserve.bookButtonLayout.visibility = View.GONE
                        }

                        // Shows the riding panel and stops the pause counter, which would
                        // otherwise keep adding to savedPauseTime after the ride resumes.
                        Status.INPROGRESS -> {
                            reserve.bookButtonLayout.visibility = View.GONE
                            tariffsAndButtons.tariffsLayout.visibility = View.GONE
                            rideStatus.rideFrame.visibility = View.VISIBLE
                            pauseStatus.pauseFrame.visibility = View.GONE
                            reserve.bookButtonLayout.visibility = View.GONE
                            tariffsAndButtons.tariffsLayout.visibility = View.GONE
                            pauseCountDownTimer?.cancel()
                            ridesViewModel.showProgress.postValue(false)
                        }

                        Status.PAUSING -> {
                            reserve.bookButtonLayout.visibility = View.GONE
                            viewLifecycleOwner.lifecycleScope.launch {
                                ridesViewModel.showProgress.postValue(true)
                                reloadRidesFromMap(this@FragmentBookRide)
                            }
                        }

                        // Shows the pause panel and hides the riding panel before starting the
                        // pause counter.
                        Status.PAUSED -> {
                            reserve.bookButtonLayout.visibility = View.GONE
                            pauseStatus.pauseFrame.visibility = View.VISIBLE
                            rideStatus.rideFrame.visibility = View.GONE
                            // This cancels pauseCountDownTimer and replaces it with a new instance
                            // before it is started. INPROGRESS cancels whichever instance is current.
                            setupPauseTimer()
                            tariffsAndButtons.tariffsLayout.visibility = View.GONE
                            tariffsAndButtons.tariffsLayout.visibility = View.GONE
                            reserve.bookButtonLayout.visibility = View.GONE
                            pauseCountDownTimer?.start()
                            ridesViewModel.showProgress.postValue(false)
                        }

                        // Closes this fragment through CloseFragment once the ride has ended.
                        Status.STOPPED -> {
                            reserve.bookButtonLayout.visibility = View.GONE
                            ridesViewModel.showProgress.postValue(false)
                            CloseFragment.fromFragment(this@FragmentBookRide)

                        }

                        Status.RESUMING -> {
                            reserve.bookButtonLayout.visibility = View.GONE
                            viewLifecycleOwner.lifecycleScope.launch {
                                ridesViewModel.showProgress.postValue(true)
                                reloadRidesFromMap(this@FragmentBookRide)
                            }

                        }

                        else -> {}
                    }
                }

            }
        }
    }


    /**
     * Booked layout: the start ride frame and cancel button are shown, the booking button is
     * hidden, and the booked state is reported to vehicleViewModel.
     */
    private fun booked() = with(binding) {
        tariffsAndButtons.startRideFrame.visibility = View.VISIBLE
        reserve.bookButtonLayout.visibility = View.GONE
        cancel.cancelButtonLayout.visibility = View.VISIBLE
        vehicleViewModel.addButtonClicked(true)
    }

    /**
     * The reverse of booked, reporting false to vehicleViewModel.
     */
    private fun canceledBooking() = with(binding) {
        tariffsAndButtons.startRideFrame.visibility = View.GONE
        reserve.bookButtonLayout.visibility = View.VISIBLE
        cancel.cancelButtonLayout.visibility = View.GONE
        vehicleViewModel.addButtonClicked(false)

    }

    private fun rideStarted() = with(binding) {
        tariffsAndButtons.tariffsLayout.visibility = View.GONE
        reserve.bookButtonLayout.visibility = View.GONE
        rideStatus.rideFrame.visibility = View.VISIBLE

    }

    /**
     * Launching on lifecycleScope runs the change on the main thread and drops it if the view
     * lifecycle has already ended.
     */
    private fun showProgress() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.progressFrame.visibility = View.VISIBLE
            binding.progressImage.visibility = View.VISIBLE
        }
    }

    private fun hideProgress() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.progressFrame.visibility = View.GONE
            binding.progressImage.visibility = View.GONE
        }

    }

    // Counts down the free booking time, then switches to the paid booking stopwatch
    private fun setupBookingTimer() = with(binding) {
        // Free booking time left, measured from now; a paid start 330000 ms ahead gives 330000.
        // The previous countdown is cancelled before it is replaced, so two countdowns never write
        // the same text.
        val mills: Long = startPaidBookingTime - System.currentTimeMillis()
        timer?.cancel()
        timer = object : CountDownTimer(mills, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For 330000 ms left, minutes is 5 and seconds is 330 % 60 = 30, shown as "05:30",
                // with DecimalFormat padding each part to two digits.
                val f = DecimalFormat("00")
                val second = millisUntilFinished / 1000
                val minut = millisUntilFinished / 60000
                val seconds = second % 60
                val minutes = minut % 60
                cancel.text.text = (f.format(minutes) + ":" + f.format(seconds))
            }

            // When the free time runs out, the paid stopwatch takes over the same cancel text,
            // counting from startPaidBookingTime.
            override fun onFinish() {
                println("Timer finished")
                startWatch(
                    startPaidBookingTime,
                    paidBookingRate,
                    bookingMultiplier,
                    cancel.text
                )
            }
        }
    }

    /**
     * Runs paid waiting on a java.util.Timer, whose tasks run on the timer's own background thread
     * rather than the main thread.
     */
    private fun startWatch(
        startTime: Long,
        rate: Int,
        multiplyer: Int,
        textView: TextView
    ) {
        // Only one stopwatch stays live: the previous Timer is cancelled before the new one is
        // stored.
        watchTimer?.cancel()
        val stopwatch = Timer()
        watchTimer = stopwatch
        // Writes the paid waiting time and its price into textView on each run.
        val watchTask = RideWaitTimerTask(rate, multiplyer, textView, this)
        // The first run is at startPaidBookingTime, or right away if that moment is past. After
        // that it runs every second, and the task adds 1000 ms to its count per run.
        stopwatch.schedule(watchTask, Date(startTime), 1000)
    }

    /**
     * Formats milliseconds as whole minutes plus leftover seconds; 125000 gives 2 minutes and 125
     * - 120 = 5 seconds, shown as " 02:05" with a leading space. Minutes are not capped at 60.
     */
    internal fun timerDisplay(time: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(time)
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    time
                )
            )
        return String.format(" %02d:%02d", minutes, seconds)
    }

    /**
     * A one-second countdown whose onFinish starts it again, giving a repeating one-second tick
     * until something cancels it; the shown pause time comes from the tick count, not from the
     * wall clock.
     */
    private fun setupPauseTimer() {
        pauseCountDownTimer?.cancel()
        pauseCountDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            // Each finish adds one second and shows the total, so three finishes from zero show "
            // 00:03"; calling start again begins the next second.
            override fun onFinish() {
                savedPauseTime += 1000
                binding.pauseStatus.text2.text = timerDisplay(savedPauseTime)
                this.start()
            }
        }
    }

    /**
     * Called by TariffAdapter when a tariff is chosen; it copies the tariff text into the booking
     * and tariff labels, stores the tariff id and the insurance number, and installs the listener
     * that posts the ride start.
     */
    override fun getButtonText(text: String, tariffId: String, insuranceNum: String) =
        with(binding.reserve) {
            this.text.setText(text)
            println("tariffid $tariffId")
            _tariffId = tariffId
            binding.tariffsAndButtons.numberInsurance.text = insuranceNum
            binding.tariffsAndButtons.text.text = text
            // setOnClickListener replaces the progress-only listener from setupButtons. From here
            // on, the start button cancels the booking countdown and the paid stopwatch and then
            // posts the ride start.
            binding.tariffsAndButtons.startRideButton.setOnClickListener {
                timer?.cancel()
                watchTimer?.cancel()
                // The start request carries the insurance switch state and the tariff from
                // PreferencesManager, not _tariffId.
                ridesViewModel.postRideStart(
                    _rideId!!,
                    StartRideModel(
                        binding.tariffsAndButtons.switchInsurance.isChecked,
                        PreferencesManager.tariffId
                    )
                )
            }
        }


    /**
     * All three timers are cancelled because their callbacks write into views of the binding,
     * which belong to the view being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        watchTimer?.cancel()
        pauseCountDownTimer?.cancel()
    }

    override fun bikeInfoFromAdapter(
        battareyCharge: Int,
        lifetime: Int,
        model: Model,
        tariff: List<Tariff>,
        vehicleID: String,
        position: Int
    ) {
    }

    override fun changePosition() {
    }

    override fun vehicleIdFromAdapter(
        battareyCharge: Int,
        lifetime: Int,
        model: Model,
        id: String,
        position: Int
    ) {

    }
}
