/*
 * Shows a help screen whose buttons open support chats and a rules screen. onViewCreated binds the
 * inflated layout and then wires the buttons, so the binding exists before any handler reads it.
 * Each of the three menu buttons is a reused layout with icon, label and mainMenuButton views: the
 * fragment fills the first two and puts a click handler on the third. The chat buttons pass a link
 * to another app and only print failures, while the rules button swaps the menu container's
 * content.
 */
package tech.selrilin.greenbee.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.FragmentHelpBinding
import tech.selrilin.greenbee.utils.OpenFragment

class FragmentHelp : Fragment(R.layout.fragment_help){
    private val TAG = "FragmentHelp"

    private lateinit var binding: FragmentHelpBinding

    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ){ permissions ->
            val permissionGranted = permissions.entries.all { it.value }
            if (permissionGranted){
                callPhone()
                println("Permission $permissionGranted")
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated from R.layout.fragment_help, which the constructor
        // argument names, so setupButtons must run after this assignment.
        binding = FragmentHelpBinding.bind(view)
        setupButtons()
    }

    private fun checkAppPermission() {
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                )
                == PackageManager.PERMISSION_DENIED
            ) {
                startPermissionRequest()
                return
            }
        }
        callPhone()
    }

    private fun startPermissionRequest() {
        requestPermissionLauncher.launch(REQUIRED_PERMISSIONS)
    }

    private fun callPhone() {
        val intent = Intent()
        intent.data = Uri.parse("tel:+70000000000")
        startActivity(intent)
    }

    private fun setupButtons(){
        // Hands the press to the activity's back handling, which pops the back-stack entry that
        // the rules button adds.
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.callButton
            .icon
            .setImageResource(
                R.drawable.call_icon
            )
        binding.callButton
            .label
            .text = "Поддержка в Telegram"

        binding.callButton
            .mainMenuButton
            .setOnClickListener {
                // Restricting the view intent to the Telegram package means it resolves only when
                // that app is installed; otherwise startActivity throws ActivityNotFoundException,
                // which the catch prints instead of crashing.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/SupportDeskBot"))
                    intent.setPackage("org.telegram.messenger")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        binding.instructionButton
            .icon
            .setImageResource(
                R.drawable.info_icon
            )
        binding.instructionButton
            .label
            .text = "Поддержка в WhatsApp"

        binding.instructionButton
            .mainMenuButton
            .setOnClickListener {
                // With no package restriction, the system picks any app that handles the link,
                // such as a browser; a failure to start is only printed.
                try {
                    startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://api.whatsapp.com/send?phone=70000000001")
                    ))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        binding.faqButton
            .icon
            .setImageResource(
                R.drawable.instruction_icon
            )
        binding.faqButton
            .label
            .text = "Инструции"

        binding.faqButton
            .mainMenuButton
            .setOnClickListener {
                val activity = requireActivity()
                // A fresh FragmentRules is built on every click, with R.id.menu_container as the
                // target and both flags set to true.
                OpenFragment.fromFragment(
                    activity,
                    R.id.menu_container,
                    FragmentRules(),
                    addToBackStack = true,
                    isReplace = true
                )
            }

    }

    companion object {
        /**
         * Holds only CALL_PHONE; the permission check and the launcher request share it.
         */
        private val REQUIRED_PERMISSIONS =
            arrayOf(
                Manifest.permission.CALL_PHONE
            )
    }
}
