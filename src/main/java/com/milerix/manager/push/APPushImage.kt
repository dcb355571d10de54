/*
 * Downloads a notification picture in an AsyncTask's background thread. On completion it adds the
 * picture as a big-picture style to the builder and posts the notification under the given id. The
 * URL comes from the constructor, and the execute parameters are ignored.
 */
package com.milerix.manager.push

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import androidx.core.app.NotificationCompat
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.io.IOException

class APPushImage(
        val title: String?,
        val message: String?,
        private val imageUrl: String?,
        private val notificationBuilder: NotificationCompat.Builder,
        private val notificationManager: NotificationManager,
        private val notificationId: Int
) : AsyncTask<String, Any, Bitmap>() {

    override fun doInBackground(vararg params: String?): Bitmap? {
        try {
            val url = URL(imageUrl)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.doInput = true
            try {
                urlConnection.connect()
                val input = urlConnection.inputStream
                return input.use { BitmapFactory.decodeStream(it) }
            } finally {
                // Runs after use has closed the stream, whether decoding returned or threw.
                urlConnection.disconnect()
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Any malformed URL or I/O failure ends here with null, and onPostExecute still posts the
        // notification with no picture.
        return null
    }

    override fun onPostExecute(result: Bitmap?) {
        super.onPostExecute(result)
        // Passing null to bigLargeIcon hides the large icon in the expanded view. Title and
        // message become its content title and summary.
        notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(result).bigLargeIcon(null as Bitmap?).setBigContentTitle(title).setSummaryText(message))
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
