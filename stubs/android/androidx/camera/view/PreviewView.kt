// Stand-in for CameraX's PreviewView: a View that shows the frame a bound Preview hands to its
// surfaceProvider, scaled to fill the view (centre crop).
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.camera.core.Preview
import kotlin.math.max

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var frame: Bitmap? = null

    val surfaceProvider = Preview.SurfaceProvider {
        frame = it
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shown = frame ?: return
        val scale = max(width.toFloat() / shown.width, height.toFloat() / shown.height)
        canvas.save()
        canvas.translate(width / 2f, height / 2f)
        canvas.scale(scale, scale)
        canvas.drawBitmap(shown, -shown.width / 2f, -shown.height / 2f, null)
        canvas.restore()
    }
}
