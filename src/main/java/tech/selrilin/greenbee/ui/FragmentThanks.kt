/*
 * Shows the summary of a ride that has just ended and hands control back to the map. Once the view
 * exists, it asks the hosting activity to finish the ride and reload it by id. It then observes
 * the shared rides view model. Each reload either triggers another finish attempt, schedules
 * another reload one second later, or fills in the summary, so polling goes on until the status is
 * neither "stopping" nor "inprogress". The host must be a MapsActivity, and the "ride_id" argument
 * must be set.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.FragmentThanksBinding
import tech.selrilin.greenbee.models.RecyclerModel
import tech.selrilin.greenbee.utils.CloseFragment
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.utils.PriceConverter
import tech.selrilin.greenbee.viewmodel.RidesViewModel
import tech.selrilin.greenbee.viewmodel.VehicleViewModel

class FragmentThanks : Fragment(R.layout.fragment_thanks) {

    private lateinit var binding : FragmentThanksBinding
    /**
     * Set in onCreate from the "ride_id" argument; every `!!` below throws if that argument was
     * not supplied.
     */
    private var _rideId : String? = null
    /**
     * Scoped to the activity, so the rideById results produced by the activity's getRideById calls
     * reach the observer here.
     */
    private val ridesViewModel : RidesViewModel by activityViewModels()
    private val vehicleViewModel : VehicleViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _rideId = arguments?.getString("ride_id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentThanksBinding.bind(view)

        (requireActivity() as MapsActivity).finishRide(_rideId!!)
        (requireActivity() as MapsActivity).getRideById(_rideId!!)

        // Stays visible until the observer receives a status that fills in the summary.
        showProgress()

        setupViewModel()
        setupButtons()
    }

    private fun setupViewModel() {
        ridesViewModel.rideById.observe(viewLifecycleOwner) { ride ->
            println("finalridestatus ${ride.status}")

            // Runs on every emission, including the intermediate "stopping" and "inprogress" ones,
            // so removal can be requested several times for the same ride.
            vehicleViewModel.removeVehicleFromList(RecyclerModel(ride.tariffs, ride.vehicle))

            // Ride is still stopping: retry finishing it after a short delay
            if(ride.status == "stopping") {
                showProgress()
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000)
                    (requireActivity() as MapsActivity).finishRide(_rideId!!)
                    (requireActivity() as MapsActivity).getRideById(_rideId!!)
                }
            } else if (ride.status!= "inprogress") {
                // Every status other than "inprogress" and "stopping" fills in the summary.
                hideProgress()
                binding.text.text = "За неё вы получили ${ride.details.bonus} бонуса"
                println("Date format on finish ${ride.details.created}")
                println("Formatted date on finish ${ride.details.created.toDate().formatTo("dd MMMM")}")
                val rideDate = ride.details.created.toDate().formatTo("dd MMMM") +
                        ", " + ride.details.rideStart.toDate().formatTo("HH:mm") + " - " + ride.details.rideEnd.toDate().formatTo("HH:mm")
                binding.date.text = rideDate
                // The stored amount is scaled by its multiplier: an amount of 12500 with a
                // multiplying value of 100 gives 125.0.
                val cost : Double = (ride.details.amount.amount.toDouble() / ride.details.amount.multiplying.toDouble())
                binding.cost.text = PriceConverter.formatPrice(cost, false)
                // Integer division drops leftover seconds: 150 seconds shows as 2.
                binding.time.text = "${(ride.details.durationSec / 60)} минуты"
                binding.couponNum.text = "+${ride.details.bonus}"
            } else {
                // Ride still in progress: poll its state again
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000)
                    (requireActivity() as MapsActivity).getRideById(_rideId!!)
                }
            }
        }
    }

    private fun setupButtons() {
        binding.welcomeButton.setOnClickListener {
            PreferencesManager.isClicked = false
            (requireActivity() as MapsActivity).showUnbookedMarkers()
            // Launched in the view's lifecycle scope, so the delayed refresh and removal are
            // cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1000)
                ridesViewModel.chosenRide.postValue(null)
                (requireActivity() as MapsActivity).getRides()
                (requireActivity() as MapsActivity).updateVehicles()
                CloseFragment.fromFragmentRemove(this@FragmentThanks)
            }
            (requireActivity() as MapsActivity).showMapButtons()
        }
    }

    /**
     * Parses the server timestamp as UTC with the given pattern. SimpleDateFormat.parse throws
     * ParseException when the text does not match that pattern.
     */
    fun String.toDate(
        dateFormat :
        String = "yyyy-MM-dd HH:mm:ss.SSS", timeZone : TimeZone = TimeZone.getTimeZone("UTC")) : Date {
        val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
        parser.timeZone = timeZone
        return parser.parse(this)
    }

    /**
     * Formats in the device's default time zone, so a UTC timestamp parsed by toDate is shown in
     * local time.
     */
    fun Date.formatTo(dateFormat : String, timeZone : TimeZone = TimeZone.getDefault()) : String {
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        formatter.timeZone = timeZone
        return formatter.format(this)
    }

    private fun showProgress() {
        binding.progressbar.progressbarLayout.visibility = View.VISIBLE
    }
    private fun hideProgress() {
        binding.progressbar.progressbarLayout.visibility = View.GONE
    }

}
