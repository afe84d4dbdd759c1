/*
 * Returns the active network's link properties as text, not a single address, and gives the string
 * "null" when there is no connectivity service or active network.
 */
package tech.selrilin.greenbee.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties

object IPAddress {

  fun get(context: Context): String {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    // Null when there is no active network
    val linkProperties: LinkProperties? = cm?.getLinkProperties(cm.activeNetwork)

    return linkProperties.toString()
  }

}
