/*
 * Shows the scooter usage rules in a WebView, hides the progress overlay once a page finishes
 * loading, and leaves the screen from its back button.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.FragmentRulesBinding

class FragmentRules: Fragment(R.layout.fragment_rules) {

    private lateinit var binding: FragmentRulesBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentRulesBinding.bind(view)

        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl("https://scooter-rules.example/rules-for-the-use-of-electric-scooters/")
        // This replaces the plain client installed above. Only this client hides the progress
        // layout, and it does so on every finished page.
        binding.webView.webViewClient = object: WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                binding.progressbar.progressbarLayout.visibility = View.GONE
            }
        }

        binding.backButton.setOnClickListener(){
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
            // The fragment is popped whatever the WebView history holds, so the goBack above does
            // not keep the user on this screen.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }
}
