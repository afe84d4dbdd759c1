package tech.selrilin.greenbee.ui

import android.widget.TextView
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.utils.PriceConverter

class RideWaitTimerTask(
    private val rate: Int,
    private val multiplyer: Int,
    private val textView: TextView,
    private val fragment: FragmentBookRide
) : TimerTask() {
    private var elapsedMillis = 0L

    override fun run() {
        // Counts 1000 ms per run, whatever period the timer was actually scheduled with.
        elapsedMillis += 1000
        // Converted before dividing, so the fraction is kept: rate 250 and multiplyer 100 give
        // 2.5; a zero multiplyer gives Infinity or NaN.
        val amount = rate.toDouble() / multiplyer
        // TimerTask runs on the timer's own thread, but the TextView may only be changed on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            textView.text = "${fragment.timerDisplay(elapsedMillis)} платного ожидания • ${
                PriceConverter.formatPrice(
                    amount,
                    false
                )
            }₽"
        }
    }
}
