/*
 * Renders the ride history list from the rides handed to differ, which diffs each new list off the
 * main thread and feeds getItemCount and onBindViewHolder from its currentList. Each row parses
 * the server's UTC timestamps with toDate and prints them in the device zone with formatTo. It
 * also turns the scaled amount into a price through PriceConverter and shows the duration and
 * bonus.
 */
package tech.selrilin.greenbee.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import tech.selrilin.greenbee.databinding.ItemRideHistoryBinding
import tech.selrilin.greenbee.models.RidesHistory
import tech.selrilin.greenbee.utils.PriceConverter

/**
 * Shows each past ride the way FragmentThanks shows a finished one.
 */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    inner class HistoryViewHolder(val binding: ItemRideHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Rows are matched by ride id, so a ride whose fields change is rebound in place rather than
     * removed and inserted; equals decides whether it changed.
     */
    private val differCallback = object : DiffUtil.ItemCallback<RidesHistory>() {
        override fun areItemsTheSame(oldItem: RidesHistory, newItem: RidesHistory) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: RidesHistory, newItem: RidesHistory) =
            oldItem == newItem
    }

    /**
     * Lists arrive through differ.submitList; the adapter is told only which rows moved or
     * changed.
     */
    val differ = AsyncListDiffer(this, differCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HistoryViewHolder(
        ItemRideHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val ride = differ.currentList[position]
        // For example, "05 March, 14:02 - 14:20".
        holder.binding.date.text = ride.created.toDate().formatTo("dd MMMM") +
                ", " + ride.rideStart.toDate().formatTo("HH:mm") +
                " - " + ride.rideEnd.toDate().formatTo("HH:mm")
        holder.binding.time.text = "${(ride.durationSec / 60)} минуты"
        // The amount is stored scaled by multiplying, e.g. 15000 / 100 = 150.0.
        val cost: Double = ride.amount.amount.toDouble() / ride.amount.multiplying.toDouble()
        holder.binding.cost.text = PriceConverter.formatPrice(cost, false)
        // The bonus gets a plus sign, so 5 shows as "+5".
        holder.binding.couponNum.text = "+${ride.bonus}"
    }

    /**
     * Throws ParseException when the string does not match the pattern, which is read as UTC.
     */
    private fun String.toDate(
        dateFormat: String = "yyyy-MM-dd HH:mm:ss.SSS",
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    ): Date {
        // SimpleDateFormat keeps the pattern and time zone as mutable state, so each call builds
        // its own instead of sharing one.
        val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
        parser.timeZone = timeZone
        // parse throws on a mismatch rather than returning null, so the !! only narrows the
        // platform type.
        return parser.parse(this)!!
    }

    /**
     * Formats in the device time zone, so UTC input is shown as local time.
     */
    private fun Date.formatTo(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): String {
        // Month names from "dd MMMM" follow the device locale.
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        formatter.timeZone = timeZone
        return formatter.format(this)
    }
}
