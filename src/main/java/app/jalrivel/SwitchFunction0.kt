/*
 * Runs one action per invoke, choosing among twenty-two branches by tag and casting the untyped
 * payload to whatever that branch expects, so a wrong tag and payload pair fails with
 * ClassCastException. Branches that only cause side effects return Unit; the others return what
 * they build, such as a helper, a compiled statement, an iterator or a decode result. The largest
 * branch, decodeImage, first decodes bounds only to learn size and mime type, then reads EXIF
 * orientation, picks sampling and density scaling, decodes fully, and finally draws into a new
 * bitmap when a flip or rotation is needed.
 */
package app.jalrivel

import D3.A_2
import D3.U
import Kd.r_2
import Ve.e0_2
import com.synovik.kyc.KYCIntent
import com.synovik.kyc.KYCViewModel
import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.talleren.common.KYCRoute
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.db.GpDatabase_Impl
import com.talleren.feature.authentication.onLoginButtonClick
import com.talleren.ui.section.home.onPromotionEffect
import com.talleren.ui.theme.resetSystemBarsAppearance
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import app.job.L_2

// Runs one of several no-argument actions, selected by tag, on the given payload.
class SwitchFunction0(val payload: Any?, val tag: Int) : kotlin.jvm.functions.Function0<Any?> {

  /**
   * Fixes tag 14, so invoke opens the single-article screen with articleId as the payload.
   */
  constructor(articleId: String, listener: hb.g0_2) : this(articleId, 14)

  override fun invoke(): Any? = when (tag) {
    0 -> { (payload as r_2).C()
      Unit }
    // ":memory:" is the name SQLite uses for an in-memory database.
    1 -> (payload as L_2).m(":memory:")
    // Builds a descriptor under the serial name "kotlinx.serialization.Polymorphic" with an empty
    // type-parameter array, then pairs it with serializer.a.
    2 -> { val descriptor = Te.c_2.c
      val typeParameters = arrayOf<Te.g_2>()
      val serializer = payload as Re.d_2
      val polymorphicDescriptor = com.facebook.imagepipeline.nativecode.b_2.h("kotlinx.serialization.Polymorphic",
          descriptor,
          typeParameters, Ld.w_2(serializer, 2))
      val context = serializer.a
      Te.b_2(polymorphicDescriptor, context) }
    3 -> { val descriptor = payload as Te.h_2
      e0_2.f(descriptor, descriptor.h) }
    4 -> { val helperConfig = payload as W3.k
      val callback = A6.n_2(15)
      val helper: SQLiteOpenHelper = W3.j_2(helperConfig.a, helperConfig.b, callback, helperConfig.c)
      // Set straight after construction and before anything opens the database, so the first open
      // already uses the chosen journal mode.
      helper.setWriteAheadLoggingEnabled(helperConfig.e)
      helper
    }
    5 -> { (payload as OTPViewmodel).otpIntent(OTPIntent.RequestChangePhoneNumberOTP)
      Unit }
    6 -> { (payload as KYCViewModel).processIntent(KYCIntent.GetByID)
      Unit }
    7 -> { A_2.o(payload as U, KYCRoute,
        null, 6)
      Unit }
    8 -> { val statementHolder = payload as C8.k
      // Compiles the SQL text from c() against the object in field a, which must be an
      // androidx.room.U or the cast throws.
      val sql = statementHolder.c()
      (statementHolder.a as androidx.room.U).compileStatement(sql)
    }
    // A request is queued only when a screen name exists, and that name fills %1$s, so "abc" gives
    // a path ending "/visitor/v2/abc/sdkdevice"; with no name nothing is submitted.
    9 -> { if (LiveChatUtil.getScreenName() != null) {
        val url = qb.d_2.b() +
            String.format("/visitor/v2/%1\$s/sdkdevice", LiveChatUtil.getScreenName())
        LiveChatUtil.getExecutorService().submit(
            A6.b_2(url, LiveChatUtil.getVisitorName(),
                payload as InitListener,
                12,
                false))
      }
      Unit }
    10 -> GpDatabase_Impl.createTransactionsDao(payload as GpDatabase_Impl)
    11 -> onLoginButtonClick(payload as e.h_2)
    12 -> onPromotionEffect(payload as HomeGameViewModel)
    13 -> ZohoSalesIQ.g(payload as Pb.a_2)
    14 -> { ZohoLiveChat.getApplicationManager()
      val h = bd.e_2.h
      val intent = Intent(h, ArticlesActivity
          ::class.java)
      // The article id and the SINGLETASK mode travel as extras, and the same object from bd.e_2.h
      // serves both as the intent's context and as the starter.
      intent.putExtra("article_id", payload as String)
      intent.putExtra("mode", "SINGLETASK")
      ZohoLiveChat.getApplicationManager()
      bd.e_2.h.startActivity(intent)
      Unit }
    15 -> (payload as k4.l).J.value as u4.h_2
    16 -> (payload as Array<*>).iterator()
    17 -> decodeImage(payload as l4.e_2)
    18 -> { (payload as ye.g0_2).i0()
      Unit }
    19 -> (payload as vd.d_2).a()
    // Tag 20 returns the payload unchanged, and every tag above 20 falls through to resetting the
    // system bars.
    20 -> payload
    else -> resetSystemBarsAppearance(payload as a7.a_2)
  }

  /**
   * Returns an l4.h_2 that holds the drawable plus a flag, which is true when the image was
   * subsampled or density-scaled; any exception stored in source.c is rethrown after each decode
   * pass.
   */
  private fun decodeImage(decoder: l4.e_2): Any {
    val bitmapFactoryOptions = BitmapFactory.Options()
    val imageSource = decoder.a
    val rawSource = imageSource.i()
    val source = Nf.r_2(rawSource)
    val bufferedSource = com.facebook.imagepipeline.nativecode.c_2.i(source)
    // With inJustDecodeBounds set, this pass only fills outWidth, outHeight, outMimeType and
    // outConfig, and allocates no pixels.
    bitmapFactoryOptions.inJustDecodeBounds = true
    BitmapFactory.decodeStream(Yd.b_2(bufferedSource.e(), 2),
        null, bitmapFactoryOptions)
    if (source.c != null) {
      throw source.c as Exception
    }
    bitmapFactoryOptions.inJustDecodeBounds = false
    val outMimeType = bitmapFactoryOptions.outMimeType
    val policyOrdinal = decoder.d.ordinal
    // Flip and rotation are read from the EXIF orientation unless the policy or the mime type rules it out
    val exifData = when {
      policyOrdinal == 0 -> l4.l.c
      policyOrdinal == 1 && (outMimeType == null || !l4.p_2.a.contains(outMimeType)) -> l4.l.c
      policyOrdinal == 1 || policyOrdinal == 2 -> {
        val exifInterface = l2.g_2(l4.m_2(Yd.b_2(bufferedSource.e(), 2)))
        val orientation = exifInterface.c()
        // By EXIF orientation codes, 2, 4, 5 and 7 are mirrored: 7 gives a flip with 90 degrees, 3
        // gives 180 with no flip, and 1 or any unknown code gives 0.
        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
        val rotationDegrees = when (exifInterface.c()) {
          3, 4 -> 180
          5, 8 -> 270
          6, 7 -> 90
          else -> 0
        }
        l4.l(rotationDegrees, isFlipped)
      }
      else -> throw be.m_2(0)
    }
    if (source.c != null) {
      throw source.c as Exception
    }
    bitmapFactoryOptions.inMutable = false
    val options = decoder.b
    options.c?.let {
      bitmapFactoryOptions.inPreferredColorSpace = it
    }
    bitmapFactoryOptions.inPremultiplied = options.h
    val rotation = exifData.b
    var config = options.b
    val flipped = exifData.a
    // The later transform draws through a Canvas, which cannot read a HARDWARE bitmap, so a null
    // or HARDWARE config becomes ARGB_8888 whenever a flip or rotation is pending.
    if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
      config = Bitmap.Config.ARGB_8888
    }
    // JPEG carries no alpha, so when options.g allows it, RGB_565 halves memory without losing
    // transparency.
    if (options.g && config == Bitmap.Config.ARGB_8888 && bitmapFactoryOptions.outMimeType ==
        "image/jpeg") {
      config = Bitmap.Config.RGB_565
    }
    // A source that decodes as RGBA_F16 keeps that wide format unless HARDWARE was requested.
    bitmapFactoryOptions.inPreferredConfig = if (bitmapFactoryOptions.outConfig ==
        Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
    val metadata = imageSource.g()
    val context = options.a
    val size = options.d
    // In this case no sampling is done, and BitmapFactory scales from density metadata.f to the
    // display's densityDpi.
    if (metadata is l4.D_2 && size == v4.i_2.c) {
      bitmapFactoryOptions.inSampleSize = 1
      bitmapFactoryOptions.inScaled = true
      bitmapFactoryOptions.inDensity = metadata.f
      bitmapFactoryOptions.inTargetDensity =
          context.getResources().getDisplayMetrics().densityDpi
    } else if (bitmapFactoryOptions.outWidth <= 0 || bitmapFactoryOptions.outHeight <= 0) {
      bitmapFactoryOptions.inSampleSize = 1
      bitmapFactoryOptions.inScaled = false
    } else {
      // For 90 or 270 degrees the sides are swapped so that targets compare against the upright
      // image: 4000x3000 rotated 90 counts as 3000 wide and 4000 tall.
      val srcWidth = if (rotation == 90 || rotation == 270) bitmapFactoryOptions.outHeight else bitmapFactoryOptions.outWidth
      val srcHeight = if (rotation == 90 || rotation == 270) bitmapFactoryOptions.outWidth else bitmapFactoryOptions.outHeight
      val scale = options.e
      val dstWidth = if (size == v4.i_2.c)
        srcWidth else x4.f_2.e(size.a,
          scale)
      val dstHeight = if (size == v4.i_2.c)
        srcHeight else x4.f_2.e(size.b,
          scale)
      // The sample size is the power of two at or below the integer ratio: 4000/1000 gives 4,
      // while 3000/1000 gives highestOneBit(3)=2; ordinal 0 takes the smaller per-side value and
      // ordinal 1 the larger.
      val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
      val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
      val sampleSize = when (scale.ordinal) {
        0 -> Math.min(widthSampleSize, heightSampleSize)
        1 -> Math.max(widthSampleSize, heightSampleSize)
        else -> throw be.m_2(0)
      }
      // A target larger than the source makes the ratio 0, so highestOneBit yields 0, which is
      // clamped to 1.
      bitmapFactoryOptions.inSampleSize = if (sampleSize < 1) 1 else sampleSize
      // This is the scale left after sampling. For a source of 3000x4000, a target of 1000x1000
      // and ordinal 0, the sample is 2, giving 1500x2000; the ratios are 0.667 and 0.5, and the
      // max is 0.667.
      val scaleFactor = when (scale.ordinal) {
        0 -> Math.max(dstWidth / (srcWidth /
            bitmapFactoryOptions.inSampleSize.toDouble()),
          dstHeight / (srcHeight / bitmapFactoryOptions.inSampleSize.toDouble()))
        1 -> Math.min(dstWidth / (srcWidth /
            bitmapFactoryOptions.inSampleSize.toDouble()),
          dstHeight / (srcHeight / bitmapFactoryOptions.inSampleSize.toDouble()))
        else -> throw be.m_2(0)
      }
      // When options.f is set, upscaling is capped at 1.0, so images smaller than the target are
      // never enlarged.
      val multiplier = if (options.f && scaleFactor > 1.0) 1.0 else scaleFactor
      bitmapFactoryOptions.inScaled = multiplier != 1.0
      if (bitmapFactoryOptions.inScaled) {
        // BitmapFactory scales by inTargetDensity/inDensity. One side is pinned to
        // Integer.MAX_VALUE and the other is derived from the multiplier, which keeps the ratio as
        // precise as int allows.
        if (multiplier > 1.0) {
          bitmapFactoryOptions.inDensity =
              pe.c_2.a(Integer.MAX_VALUE /
                  multiplier)
          bitmapFactoryOptions.inTargetDensity = Integer.MAX_VALUE
        } else {
          bitmapFactoryOptions.inDensity = Integer.MAX_VALUE
          bitmapFactoryOptions.inTargetDensity =
              pe.c_2.a(Integer.MAX_VALUE * multiplier)
        }
      }
    }
    // use closes the buffered source once the full decode returns.
    val bitmap = bufferedSource.use {
      BitmapFactory.decodeStream(Yd.b_2(it, 2), null,
          bitmapFactoryOptions)
    }
    if (source.c != null) {
      throw source.c as Exception
    }
    if (bitmap == null) {
      throw IllegalStateException(
          "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
    }
    bitmap.density = context.getResources().getDisplayMetrics().densityDpi
    if (flipped || rotation > 0) {
      val matrix = Matrix()
      val width = bitmap.width
      val height = bitmap.height
      // Flip and rotation both pivot on the center, and mapRect finds where the bounds moved. For
      // example, 400x300 rotated 90 lands at left 50 and top -50, so the translation is (-50, 50).
      val f = width / 2.0f
      val f2 = height / 2.0f
      if (flipped) {
        matrix.postScale(-1.0f, 1.0f, f, f2)
      }
      if (rotation > 0) {
        matrix.postRotate(rotation.toFloat(), f, f2)
      }
      val rectF = RectF(0.0f, 0.0f, bitmap.width.toFloat(),
          bitmap.height.toFloat())
      matrix.mapRect(rectF)
      if (rectF.left != 0.0f || rectF.top != 0.0f) {
        matrix.postTranslate(-rectF.left, -rectF.top)
      }
      // At 90 or 270 degrees the output swaps width and height, and a missing config falls back to
      // ARGB_8888.
      val createBitmap = if (rotation == 90 || rotation == 270) Bitmap.createBitmap(bitmap.height,
          bitmap.width,
          bitmap.config ?:
          Bitmap.Config
              .ARGB_8888)
      else Bitmap.createBitmap(bitmap.width, bitmap.height,
          bitmap.config ?:
          Bitmap.Config.ARGB_8888)
      Canvas(createBitmap).drawBitmap(bitmap, matrix, l4.o_2.a)
      // Only the transformed copy is returned, so the decoded original is recycled right after
      // drawing.
      bitmap.recycle()
      return l4.h_2(BitmapDrawable(context.getResources(),
          createBitmap),
          bitmapFactoryOptions.inSampleSize > 1 || bitmapFactoryOptions.inScaled)
    }
    return l4.h_2(BitmapDrawable(context.getResources(),
        bitmap),
        bitmapFactoryOptions.inSampleSize > 1 || bitmapFactoryOptions.inScaled)
  }
}
