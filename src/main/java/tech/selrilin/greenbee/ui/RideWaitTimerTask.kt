package tech.selrilin.greenbee.ui

import android.widget.TextView
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.utils.PriceConverter

class RideWaitTimerTask(
    private val num: Ref.LongRef,
    private val rate: Int,
    private val multiplyer: Int,
    private val textView: TextView,
    private val ride: FragmentBookRide
) : TimerTask() {

    override fun run() {
        // Counts 1000 ms per run, whatever period the timer was actually scheduled with.
        num.element += 1000
        // Converted before dividing, so the fraction is kept: rate 250 and multiplyer 100 give
        // 2.5; a zero multiplyer gives Infinity or NaN.
        val amount = rate.toDouble() / multiplyer
        // TimerTask runs on the timer's own thread, but the TextView may only be changed on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            textView.text = "${ride.timerDisplay(num.element)} платного ожидания • ${
                PriceConverter.formatPrice(
                    amount,
                    false
                )
            }₽"
        }
    }
}
