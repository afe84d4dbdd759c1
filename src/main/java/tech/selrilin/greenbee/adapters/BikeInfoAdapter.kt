package tech.selrilin.greenbee.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.ItemBikeInfoBinding
import tech.selrilin.greenbee.models.Model
import tech.selrilin.greenbee.models.RecyclerModel
import tech.selrilin.greenbee.models.Tariff
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.utils.PreferencesManager

/**
 * The chosen vehicle is the one at PreferencesManager.focusPosition. Binding it tells the listener,
 * so a new list, a rebind or a tap each report the chosen vehicle again.
 */
class BikeInfoAdapter(
    private val listener: BikeInfoAdapterListener,
    private val activity: MapsActivity
) : RecyclerView.Adapter<BikeInfoAdapter.BikeInfoViewHolder>() {

    interface BikeInfoAdapterListener {
        fun bikeInfoFromAdapter(
            battareyCharge: Int,
            lifetime: Int,
            model: Model,
            tariff: List<Tariff>,
            vehicleID: String,
            position: Int,
        )

        fun vehicleIdFromAdapter(
            battareyCharge: Int,
            lifetime: Int,
            model: Model,
            id: String,
            position: Int
        )

        fun changePosition()
    }

    inner class BikeInfoViewHolder(val binding: ItemBikeInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // The name's colour as laid out, put back when the item loses the focus.
        val defaultColors: ColorStateList = binding.name1.textColors
    }

    private val differCallback = object : DiffUtil.ItemCallback<RecyclerModel>() {
        override fun areItemsTheSame(oldItem: RecyclerModel, newItem: RecyclerModel) =
            oldItem.vehicle.id == newItem.vehicle.id

        override fun areContentsTheSame(oldItem: RecyclerModel, newItem: RecyclerModel) =
            oldItem == newItem
    }

    val differ = AsyncListDiffer(this, differCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BikeInfoViewHolder(
        ItemBikeInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: BikeInfoViewHolder, position: Int) {
        val item = differ.currentList[position]
        val isFocused = position == PreferencesManager.focusPosition
        holder.binding.name1.text = item.vehicle.name
        holder.binding.root.isSelected = isFocused
        if (isFocused) {
            holder.binding.name1.setTextColor(ContextCompat.getColor(activity, R.color.green))
            chooseVehicle(item, position)
        } else {
            holder.binding.name1.setTextColor(holder.defaultColors)
        }

        // A tap moves the focus and marks it as the user's choice, so FragmentBikeInfo stops
        // moving it to the newest vehicle. Rebinding both items reports the new choice.
        holder.binding.root.setOnClickListener {
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION) {
                PreferencesManager.isClicked = true
                PreferencesManager.previousPosition = PreferencesManager.focusPosition
                PreferencesManager.focusPosition = clicked
                notifyItemChanged(PreferencesManager.previousPosition)
                notifyItemChanged(clicked)
            }
        }
    }

    /**
     * The vehicle info first, then the vehicle's ride, whose status may show the ride frame that
     * bikeInfoFromAdapter hides.
     */
    private fun chooseVehicle(item: RecyclerModel, position: Int) {
        val vehicle = item.vehicle
        listener.bikeInfoFromAdapter(
            vehicle.battareyCharge,
            vehicle.lifetime,
            vehicle.model,
            item.tariffs ?: emptyList(),
            vehicle.id,
            position
        )
        listener.vehicleIdFromAdapter(
            vehicle.battareyCharge,
            vehicle.lifetime,
            vehicle.model,
            vehicle.id,
            position
        )
        listener.changePosition()
    }
}
