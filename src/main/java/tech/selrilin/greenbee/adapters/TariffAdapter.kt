/*
 * Shows the tariffs on offer and keeps one of them chosen. The choice lives in
 * PreferencesManager.tariffId rather than in the adapter. Binding the matching row marks it
 * selected and reports its action text, id and insurance amount name to the listener. A tap stores
 * the new id, reports it at once and rebinds the whole list.
 */
package tech.selrilin.greenbee.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import tech.selrilin.greenbee.databinding.ItemTariffBinding
import tech.selrilin.greenbee.models.Tariff
import tech.selrilin.greenbee.utils.PreferencesManager

/**
 * The chosen tariff is the one whose id PreferencesManager.tariffId holds, so a list submitted
 * again, for example to a recreated FragmentBookRide, reports the same choice to its listener.
 */
class TariffAdapter(
    private val listener: TariffAdapterListener
) : RecyclerView.Adapter<TariffAdapter.TariffViewHolder>() {

    /**
     * Receives the chosen tariff's actionButton text, its tariffId and insurance.amountName, on
     * each bind of the chosen row as well as on each tap.
     */
    interface TariffAdapterListener {
        fun getButtonText(text: String, tariffId: String, insuranceNum: String)
    }

    inner class TariffViewHolder(val binding: ItemTariffBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val differCallback = object : DiffUtil.ItemCallback<Tariff>() {
        override fun areItemsTheSame(oldItem: Tariff, newItem: Tariff) =
            oldItem.tariffId == newItem.tariffId

        override fun areContentsTheSame(oldItem: Tariff, newItem: Tariff) = oldItem == newItem
    }

    val differ = AsyncListDiffer(this, differCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TariffViewHolder(
        ItemTariffBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        val tariff = differ.currentList[position]
        // If tariffId matches none of the listed tariffs, no row is selected and the listener
        // hears nothing until a tap.
        val isChosen = tariff.tariffId == PreferencesManager.tariffId
        holder.binding.tariffName.text = tariff.nameSelector
        holder.binding.tariffOneStart.text = tariff.primarySelector
        holder.binding.tariffRate.text = tariff.secondarySelector
        holder.binding.tariffOne.isSelected = isChosen
        // Since this runs on bind, the listener can hear the same tariff more than once, for
        // example when its row is rebound after scrolling.
        if (isChosen) chooseTariff(tariff)

        holder.binding.tariffOne.setOnClickListener {
            // Stored before the rebind so the rebind reads the new id; the chosen row then reports
            // its tariff a second time.
            PreferencesManager.tariffId = tariff.tariffId
            chooseTariff(tariff)
            // Rebinds every item so only the new choice shows as selected.
            notifyDataSetChanged()
        }
    }

    private fun chooseTariff(tariff: Tariff) {
        listener.getButtonText(tariff.actionButton, tariff.tariffId, tariff.insurance.amountName)
    }
}
