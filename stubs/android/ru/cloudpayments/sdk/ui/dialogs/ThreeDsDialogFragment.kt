// Stand-in for the card SDK's 3-D Secure dialog: a plain screen (no web view) that reports to the
// activity, as its ThreeDSDialogListener, how the card holder's bank answered. Unpaid, it reports
// failure at once; when a test sets `paid`, it posts PaReq and MD to the bank's acsUrl and reports
// the MD and PaRes the bank answers with.
package ru.cloudpayments.sdk.ui.dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder

class ThreeDsDialogFragment : DialogFragment() {

    interface ThreeDSDialogListener {
        fun onAuthorizationCompleted(md: String, paRes: String)
        fun onAuthorizationFailed(error: String?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TextView(requireContext()).apply {
        text = "3-D Secure\n${requireArguments().getString(ARG_ACS_URL)}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        if (!paid) {
            report { it.onAuthorizationFailed("3-D Secure stand-in is unpaid") }
            return
        }
        val args = requireArguments()
        val acsUrl = args.getString(ARG_ACS_URL)!!
        val paReq = args.getString(ARG_PA_REQ)!!
        val md = args.getString(ARG_TRANSACTION_ID)!!
        Thread {
            try {
                val answer = askBank(acsUrl, "PaReq" to paReq, "MD" to md)
                val paRes = answer.getValue("PaRes")
                report { it.onAuthorizationCompleted(answer.getValue("MD"), paRes) }
            } catch (e: Exception) {
                report { it.onAuthorizationFailed(e.message) }
            }
        }.start()
    }

    /** Posts the form to the bank's page and reads the form it answers with. */
    private fun askBank(acsUrl: String, vararg fields: Pair<String, String>): Map<String, String> {
        val connection = URL(acsUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { out ->
                out.write(fields.joinToString("&") { (name, value) ->
                    name + "=" + URLEncoder.encode(value, "UTF-8")
                }.toByteArray())
            }
            val form = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            return form.split("&").associate {
                val (name, value) = it.split("=", limit = 2)
                name to URLDecoder.decode(value, "UTF-8")
            }
        } finally {
            connection.disconnect()
        }
    }

    /** Tells the activity on the main thread, then closes the dialog. */
    private fun report(block: (ThreeDSDialogListener) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            (activity as? ThreeDSDialogListener)?.let(block)
            if (isAdded) dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val ARG_ACS_URL = "acsUrl"
        private const val ARG_PA_REQ = "paReq"
        private const val ARG_TRANSACTION_ID = "transactionId"

        /** Test switch, set only by test code: when true, the bank is asked and its answer told. */
        @Volatile
        var paid = false

        fun newInstance(acsUrl: String, paReq: String, transactionId: String) =
            ThreeDsDialogFragment().apply {
                arguments = bundleOf(
                    ARG_ACS_URL to acsUrl,
                    ARG_PA_REQ to paReq,
                    ARG_TRANSACTION_ID to transactionId
                )
            }
    }
}
