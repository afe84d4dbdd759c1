/*
 * Lists saved payment cards, each row showing the card's title and, when its paymentType names a
 * known scheme, that scheme's icon. New lists go to differ, which compares them with the previous
 * one by card id and by equality and drives the row count and the bindings.
 */
package tech.selrilin.greenbee.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.ItemSecondCardBinding
import tech.selrilin.greenbee.models.PaymentResponseItem

class PaymentMethodAdapter : RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>() {

    /**
     * The card schemes that have an icon; match maps the server's paymentType string onto them.
     */
    enum class Type {
        VISA,
        MASTERCARD,
        MIR;

        companion object {
            /**
             * Compares with the constant's name, ignoring case. Any other type, such as "card",
             * gives null, which callers leave without an icon.
             */
            fun match(paymentType: String) =
                values().firstOrNull { it.name.equals(paymentType, ignoreCase = true) }
        }
    }

    inner class PaymentMethodViewHolder(val binding: ItemSecondCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val differCallback = object : DiffUtil.ItemCallback<PaymentResponseItem>() {
        /**
         * Cards are matched by id, so a card whose title or type changes is rebound in place.
         */
        override fun areItemsTheSame(oldItem: PaymentResponseItem, newItem: PaymentResponseItem) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PaymentResponseItem, newItem: PaymentResponseItem) =
            oldItem == newItem
    }

    val differ = AsyncListDiffer(this, differCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentMethodViewHolder(
        ItemSecondCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        val card = differ.currentList[position]
        holder.binding.secondCardNumber.text = card.title
        // As on PaymentFragment's main card, an unmatched type keeps the icon already shown.
        when (Type.match(card.paymentType)) {
            // Each matched type sets its own drawable resource on secondCardIcon.
            Type.VISA -> holder.binding.secondCardIcon.setImageResource(R.drawable.visa_icon)
            Type.MASTERCARD -> holder.binding.secondCardIcon.setImageResource(R.drawable.mastercard_icon)
            Type.MIR -> holder.binding.secondCardIcon.setImageResource(R.drawable.mir_icon)
            else -> {}
        }
    }
}
