/*
 * Shows the user's booked or ridden vehicles as a horizontal list, the selected vehicle's charge
 * and model, and a live ride time and cost while a ride is in progress. Data arrives as LiveData
 * from two activity-scoped view models: vehicle details and ride lists are added to
 * VehicleViewModel's recycler list, and each emission of that list refills the adapter. Each
 * chosen ride's status picks one UI action, such as an error dialog, a one-second re-poll,
 * starting the timer or handing off to the photo screen. The adapter reports shown or picked items
 * back through the listener methods. The one-second timer shares savedTime, subTotal and the rate
 * fields with the INPROGRESS branch, which must set them before initializeTimer starts it.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.adapters.BikeInfoAdapter
import tech.selrilin.greenbee.databinding.FragmentBikeInfoBinding
import tech.selrilin.greenbee.models.AllRidesModel
import tech.selrilin.greenbee.models.Model
import tech.selrilin.greenbee.models.RecyclerModel
import tech.selrilin.greenbee.models.Tariff
import tech.selrilin.greenbee.models.VehicleDetailsModel
import tech.selrilin.greenbee.ui.dialogs.StoppingErrorFullDialog
import tech.selrilin.greenbee.utils.CloseFragment
import tech.selrilin.greenbee.utils.OpenFragment
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.utils.PriceConverter
import tech.selrilin.greenbee.utils.Status
import tech.selrilin.greenbee.viewmodel.RidesViewModel
import tech.selrilin.greenbee.viewmodel.VehicleViewModel

class FragmentBikeInfo : Fragment(R.layout.fragment_bike_info), BikeInfoAdapter.BikeInfoAdapterListener {

    private lateinit var binding: FragmentBikeInfoBinding
    private val vehicleViewModel by activityViewModels<VehicleViewModel>()
    private val ridesViewModel by activityViewModels<RidesViewModel>()
    /**
     * Built lazily in onStart and cleared in onDestroyView, so each view gets at most one timer.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Counts STOPPING_ERROR statuses seen by this instance; it wraps back to zero at 4.
     */
    private var countError = 0
    /**
     * Running ride cost in currency units, computed as amount divided by multiplier; the timer
     * adds one per-minute rate to it each time the shown time contains ":59".
     */
    private var subTotal = 0.0
    private var totalAmount = 0.0
    private lateinit var bikeAdapter: BikeInfoAdapter
    private var vehiclesList: ArrayList<RecyclerModel>? = null
    private var vehicleId: String? = null
    private var vehicleDetails: VehicleDetailsModel? = null
    private var shouldClearRecycler = false
    private var _vehicleId: String? = null

    /**
     * Elapsed ride time in milliseconds, advanced by 1000 on every timer cycle.
     */
    private var savedTime = 0L
    /**
     * Being lazy, updateItem runs only on the first access, so fillAdapter triggers
     * notifyDataSetChanged once per fragment instance.
     */
    private val executeAdapterUpdate by lazy { updateItem() }

    private var allCosts = ""
    /**
     * The four rate fields hold raw integer amounts, each paired with a divisor; getConvertedCosts
     * turns a pair into a price.
     */
    private var rideAmount: Int = 1
    private var rideMultiplayer: Int = 1
    private var ratePermin: Int = 1
    private var ratePerMinMultiPlayer: Int = 1

    override fun onStart() {
        super.onStart()
        // The timer is built in onStart, after onViewCreated has bound the views it writes to. It
        // is built on the view's first start only, so a restart keeps the timer that is already
        // running.
        if (countDownTimer == null) setupTimer()
        (requireActivity() as MapsActivity).hideQrPaymentButton()
    }

    /**
     * Binding, list and adapter are created before setupAdapter and setupViewModel, because both
     * use them and lateinit access would throw otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentBikeInfoBinding.bind(view)
        vehiclesList = ArrayList()
        bikeAdapter = BikeInfoAdapter(this, requireActivity() as MapsActivity)
        // The vehicle id passed in the arguments selects which vehicleDetails emissions this
        // fragment accepts.
        vehicleId = arguments?.getString("id")

        println("id ${arguments?.getString("id")}")
        setupAdapter()
        //set up viewmodel for select vehicle in the recyclerview
        setupViewModel()
        setupButtons()
    }

    /**
     * Replaces the bike container with the booking screen without a back-stack entry, so Back does
     * not return to it.
     */
    private fun openRidesFragment() {
        OpenFragment.fromFragment(
            activity = requireActivity(),
            container = R.id.bike_container,
            fragment = FragmentBookRide(),
            addToBackStack = false,
            isReplace = true
        )
    }

    private fun initializeTimer() {
        countDownTimer?.start()
    }

    private fun setupButtons() {
        // Resetting isClicked lets the next fillAdapter move focus to the newest vehicle again.
        binding.addBikeButton.setOnClickListener {
            PreferencesManager.isClicked = false
            (requireActivity() as MapsActivity).showUnbookedMarkers()
            CloseFragment.fromFragmentRemove(this)
        }

        (requireActivity() as MapsActivity).hideMapContainer()
    }

    private fun setupViewModel() {
        // bikeInfoFromAdapter posts to vehicle_id, so showing an item through the adapter opens
        // the booking screen through this observer.
        vehicleViewModel.vehicle_id.observe(viewLifecycleOwner) {
            openRidesFragment()
        }

        vehicleViewModel.shouldClearRecycler.observe(viewLifecycleOwner) {
            shouldClearRecycler = it
        }

        vehicleViewModel.vehicleDetails.observe(viewLifecycleOwner) { details ->
            if (details.vehicle.id == vehicleId) {
                vehicleViewModel.addVehicleToList(RecyclerModel(details.tariffs, details.vehicle))
                (requireActivity() as MapsActivity).updateVehicles()
                vehicleDetails = details
                println("BikeInfoVehicleDetails $details")
            }
        }

        ridesViewModel.makeRideFrameVisible.observe(viewLifecycleOwner) {
            // This observer only shows the frame; hiding it is left to the BOOKED branch and
            // bikeInfoFromAdapter.
            if (it) binding.rideFrame.visibility = View.VISIBLE
            println("IsRideFrameVisible ${(binding.rideFrame.visibility == View.VISIBLE)}")
        }

        ridesViewModel.allRides.observe(viewLifecycleOwner) { list ->
            list?.rides?.forEach {
                vehicleViewModel.addVehicleToList(RecyclerModel(it.tariffs, it.vehicle))
                (requireActivity() as MapsActivity).updateVehicles()
                (requireActivity() as MapsActivity).showBookedMarkers()
            }
            println("AllRidesBikeInfo ${list?.rides}")
            // The list is cleared only when no rides came back and a clear was requested; the
            // empty-list observer then resets the flag to false.
            if (list?.rides.isNullOrEmpty() && shouldClearRecycler) {
                vehicleViewModel.fullClearList()
            }
        }

        ridesViewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) openParkedError()
        }

        ridesViewModel.chosenRide.observe(viewLifecycleOwner) { ride ->
            println("ChosenRide $ride")

            // For any non-null ride, its id and vehicle id are written to preferences before the
            // status is checked.
            if (ride != null) {
                PreferencesManager.rideId = ride.id
                //Save vehicle Id in preferences
                PreferencesManager.vehicleId = ride.vehicle.id

                when (Status.match(ride.status)) {
                    Status.BOOKING_ERR -> {
                        openBookingError()
                    }
                    Status.BOOKED -> {
                        binding.rideFrame.visibility = View.GONE
                        showAddButton()
                    }
                    Status.STARTING -> {
                        // STARTING is transient, so after one second the activity is asked to
                        // reload rides; the next chosenRide emission repeats this until the status
                        // changes.
                        viewLifecycleOwner.lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                delay(1000)
                                (requireActivity() as MapsActivity).getRides()
                            }
                        }
                    }
                    Status.STARTING_ERR -> {
                        openStartingError()
                    }
                    Status.INPROGRESS -> {
                        showAddButton()
                        binding.rideFrame.visibility = View.VISIBLE
                        println("rideStatus ${ride.status}")
                        rideAmount = ride.rideInfo.totalAmount.previousAmount.amount
                        println("rideAmount $rideAmount")
                        rideMultiplayer = ride.rideInfo.totalAmount.previousAmount.multiplying
                        println("rideMultiplayer $rideMultiplayer")
                        ratePermin = ride.rideInfo.totalAmount.currentAmount.pricePerMin.amount
                        println("ratePermin $ratePermin")
                        ratePerMinMultiPlayer =
                            ride.rideInfo.totalAmount.currentAmount.pricePerMin.multiplying
                        println("ratePerMinMultiPlayer $ratePerMinMultiPlayer")

                        // Elapsed time is the UTC now minus the last start, plus earlier segments
                        // stored in seconds. Example: started 10 minutes ago with 120 s before
                        // gives 600000 + 120000 = 720000 ms, shown as " 12:00".
                        savedTime = (Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            .timeInMillis - ride.rideInfo.lastStartTime) + (ride.rideInfo.previousRideTimeSec * 1000)
                        println("savedTime $savedTime")

                        allCosts = PriceConverter.formatPrice(subTotal, false)
                        println("allCosts $allCosts")

                        binding.priceText.setText(allCosts)
                        binding.textRideLeft.setText(timerDisplay(savedTime) + " в пути")

                        // Base price plus whole elapsed minutes times the per-minute rate, since
                        // savedTime / 60000 is integer division. Example: amount 5000 / 100 =
                        // 50.0, rate 700 / 100 = 7.0, 720000 ms gives 12 minutes, so 50.0 + 12 *
                        // 7.0 = 134.0.
                        subTotal =
                            getConvertedCosts(rideAmount, rideMultiplayer) + (savedTime / 60000 * getConvertedCosts(
                                ratePermin,
                                ratePerMinMultiPlayer
                            ))

                        println("subTotal $subTotal")

                        // Starts the timer built in onStart with the values just set.
                        initializeTimer()
                    }
                    Status.PAUSED -> {
                        // Cancelling stops the time and cost updates while the ride is paused; a
                        // later INPROGRESS recomputes savedTime from the server values.
                        countDownTimer?.cancel()
                        showAddButton()
                    }
                    Status.STOPPING -> {
                        // Same one-second re-poll as STARTING, repeated until the ride leaves
                        // STOPPING.
                        viewLifecycleOwner.lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                delay(1000)
                                (requireActivity() as MapsActivity).getRides()
                            }
                        }
                    }
                    Status.STOPPED -> {
                        showAddButton()
                        // A stopped ride hands over to the photo screen, and this fragment closes
                        // itself.
                        OpenFragment.fromFragment(
                            activity = requireActivity(),
                            container = R.id.photo_container,
                            fragment = FragmentTakePicture(),
                            addToBackStack = false,
                            isReplace = true
                        )
                        CloseFragment.fromFragment(
                            fragment = this
                        )
                    }
                    Status.STOPPING_ERROR -> {
                        countError++
                        openStoppingError()
                        // Each stopping error shows the short dialog; every fourth one also shows
                        // the full dialog and restarts the count.
                        if (countError == 4) {
                            countError = 0
                            openStoppingErrorFull()
                        }
                    }
                    else -> {

                    }
                }
            } else println("ChosenRide is empty")
        }

        vehicleViewModel.secondBikeClicked.observe(viewLifecycleOwner) {
            if (it) {
                showAddButton()
            } else {
                hideAddButton()
            }
        }

        vehicleViewModel.vehiclesForRecyclerView.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                println("LisIsEmpty")
                vehicleViewModel.shouldClearRecycler.postValue(false)
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000)
                    if (list.isNullOrEmpty()) {
                        CloseFragment.fromFragmentRemove(this@FragmentBikeInfo)
                    }
                }
            } else {
                println("recyclerviewlist $list")
                // The adapter gets the list de-duplicated, while vehiclesList keeps every entry
                // added, duplicates included.
                fillAdapter(list)
                list.forEach {
                    println("VehicleNames ${it.vehicle.name}")
                }
                vehiclesList?.addAll(list)
            }
        }
    }

    private fun openStoppingErrorFull() {
        StoppingErrorFullDialog().show(
            requireActivity().supportFragmentManager,
            "stopping_error_full",
        )
    }

    private fun openStoppingError() {
        StoppingErrorDialog().show(
            requireActivity().supportFragmentManager,
            "stopping_error",
        )
    }

    private fun openBookingError() {
        println("openBookingError")
        BookingErrorDialog().show(
            requireActivity().supportFragmentManager,
            "error_dialog",
        )
    }

    private fun openStartingError() {
        StartingErrorDialog().show(
            requireActivity().supportFragmentManager,
            "starting_error_dialog",
        )
    }

    private fun openParkedError() {
        NotParkedErrorDialog().show(
            requireActivity().supportFragmentManager,
            "not_parked_error",
        )
    }

    /**
     * Re-adds every vehicle in vehiclesList to the shared list, refreshing the activity's vehicles
     * after each one.
     */
    private fun addVehicleToRecycler() {
        vehiclesList?.forEach { data ->
            vehicleViewModel.addVehicleToList(data)
            (requireActivity() as MapsActivity).updateVehicles()
            println("datalist $data")
        }
    }

    //setup recyclerview with adapter
    private fun setupAdapter() {
        binding.nameRecyclerview.apply {
            adapter = bikeAdapter
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }
    }

    //fill the adapter with list of titles
    private fun fillAdapter(
        vehiclesItems: List<RecyclerModel>
    ) {
        // distinctBy keeps the first entry for each vehicle name, so two vehicles with the same
        // name show once.
        val newlist = vehiclesItems.distinctBy { it.vehicle.name }
        println("newlistSize ${newlist.size}")
        // Unless the user has picked an item, focus moves to the newest (last) vehicle. The add
        // button resets isClicked for this.
        if (!PreferencesManager.isClicked) {
            // Only called with a non-empty list, so lastIndex is at least 0; three vehicles give
            // focus position 2.
            PreferencesManager.focusPosition = newlist.lastIndex
        }
        bikeAdapter.differ.submitList(newlist)
        // Waits one second after submitList, whose diff runs in the background, before the
        // one-time full refresh.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            executeAdapterUpdate
        }
        // Five or more distinct vehicles hide the add button.
        if (newlist.size >= 5) {
            hideAddButton()
        }
    }

    private fun updateItem() {
        bikeAdapter.notifyDataSetChanged()
        println("updateExecuted")
    }

    /**
     * After two seconds, logs the status of each ride whose vehicle matches the last id reported
     * by the adapter.
     */
    private fun fillRides(rides: AllRidesModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2000)
            println("StatusInFunID $_vehicleId")
            rides.rides.filter { it.vehicle.id == _vehicleId }.forEach {
                println("StatusInFun ${it.status}")
            }
        }
    }

    private fun showAddButton() {
        binding.addBikeButton.visibility = View.VISIBLE
    }

    private fun hideAddButton() {
        binding.addBikeButton.visibility = View.GONE
    }

    private fun showProgressBar() {
        binding.progressbar.progressbarLayout.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.progressbar.progressbarLayout.visibility = View.GONE
    }

    /**
     * Shows the current subTotal, then builds a timer that only fires onFinish after one second
     * and restarts itself there, giving a repeating one-second tick.
     */
    private fun setupTimer() {
        allCosts = PriceConverter.formatPrice(subTotal, false)
        binding.priceText.setText(allCosts)

        println("all costs ride amount $rideAmount and all costs $allCosts")

        countDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onFinish() {
                savedTime += 1000
                binding.textRideLeft.setText(timerDisplay(savedTime) + " в пути")
                allCosts = PriceConverter.formatPrice(subTotal, false)
                binding.priceText.setText(allCosts)
                // Checks the formatted text, not the numbers, so the rate is added whenever ":59"
                // appears, for example at " 03:59".
                if (binding.textRideLeft.text.toString().contains(":59")) {
                    subTotal += getConvertedCosts(ratePermin, ratePerMinMultiPlayer)
                    totalAmount = (subTotal)
                    allCosts = PriceConverter.formatPrice(totalAmount, false)
                    binding.priceText.setText(allCosts)
                    println("subtotal $subTotal allcosts $allCosts")
                }
                start()
            }

            override fun onTick(millisUntilFinished: Long) {
                //do nothing
            }
        }
    }

    /**
     * Double division, so a multiplier of 100 turns 750 into 7.5; a zero multiplier gives Infinity
     * or NaN instead of throwing.
     */
    private fun getConvertedCosts(rate: Int, multiplyer: Int) = rate.toDouble() / multiplyer

    /**
     * Splits milliseconds into whole minutes and leftover seconds: 125000 ms gives 2 and 125 - 120
     * = 5, formatted " 02:05". Minutes are not capped, so 100 minutes or more print three digits.
     */
    private fun timerDisplay(time: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(time)
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(time) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            time
                        )
                    )
        return String.format(" %02d:%02d", minutes, seconds)
    }

    //info from adapter to UI (chargePercent, chargeLeft, model, tariff, vehicleID)
    //show bike info in textview
    override fun bikeInfoFromAdapter(
        battareyCharge: Int,
        lifetime: Int,
        model: Model,
        tariff: List<Tariff>,
        vehicleID: String,
        position: Int,
    ) {
        binding.chargePercent.setText(battareyCharge.toString())
        binding.textChargeLeft.setText("Хватит на " + lifetime.toString() + " мин")
        binding.bikeModel.setText(model.name)
        binding.rideFrame.visibility = View.GONE
        // Stores the id for fillRides and posts it to vehicle_id, which opens the booking screen
        // through the observer in setupViewModel.
        _vehicleId = vehicleID
        vehicleViewModel.vehicle_id.postValue(vehicleID)
        println("_vehicleIdReceived $_vehicleId")
        println("databikeinfo $battareyCharge, $lifetime, $model")
        println("positionBikeInfo $position")
        // Publishes the item's adapter position to VehicleViewModel under positionForDeletion.
        vehicleViewModel.positionForDeletion.postValue(position)
    }

    override fun vehicleIdFromAdapter(
        battareyCharge: Int,
        lifetime: Int,
        model: Model,
        id: String,
        position: Int
    ) {
        // Unlike bikeInfoFromAdapter, this leaves vehicle_id alone and hands the id to
        // RidesViewModel's getCorrectRide.
        _vehicleId = id
        ridesViewModel.getCorrectRide(id)
        binding.chargePercent.setText(battareyCharge.toString())
        binding.textChargeLeft.setText("Хватит на " + lifetime.toString() + " мин")
        binding.bikeModel.setText(model.name)
    }

    override fun changePosition() {
        // Uses the position fillAdapter stored, or the one left in preferences when the user
        // picked an item.
        binding.nameRecyclerview.scrollToPosition(PreferencesManager.focusPosition)
    }


    /**
     * Paired with onStart: the QR payment button comes back, and the vehicle accepted from
     * vehicleDetails is removed from the shared list.
     */
    override fun onStop() {
        super.onStop()
        vehicleDetails?.let {
            vehicleViewModel.removeVehicleFromList(RecyclerModel(it.tariffs, it.vehicle))
        }
        (requireActivity() as MapsActivity).showQrPaymentButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops onFinish from restarting and writing to the binding of the destroyed
        // view.
        countDownTimer?.cancel()
        // A new view builds its own timer on its first start.
        countDownTimer = null
    }
}
