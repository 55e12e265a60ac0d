/*
 * Supplies one kind of object per instance, chosen by the variant given to the constructor, each
 * time invoke is called as a Kotlin Function0. Variants 0 to 14 each return the serializer built
 * by a route class's createSerializer, and 15 and 16 return the value of a button file's
 * unitResult. Variant 17 builds a new k, and every other variant, including negative ones, returns
 * a new empty LinkedHashMap.
 */
package app.navigation2;

import com.talleren.common.KYCRoute;
import com.talleren.common.LinkBankRoute;
import com.talleren.common.LinkGCashRoute;
import com.talleren.common.LoginRoute;
import com.talleren.common.MoreRoute;
import com.talleren.common.NoticeRoute;
import com.talleren.common.PromoRoute;
import com.talleren.common.SearchRoute;
import com.talleren.common.SetPhoneNumberRoute;
import com.talleren.common.SettingsRoute;
import com.talleren.common.SuccessScreenRoute;
import com.talleren.common.TongitsRoute;
import com.talleren.common.TransactionRoute;
import com.talleren.common.WalletRoute;
import com.talleren.common.WebRoute;
import com.talleren.designsystem.components.buttons.AllButtonKt;
import com.talleren.designsystem.components.buttons.GZBasicButtonKt;

import io.ktor.utils.io.k;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class RouteSupplier implements Function0 {
  public final int variant;

  public RouteSupplier(int variant) {
    this.variant = variant;
  }

  @Override
  public final Object invoke() {
    // The switch runs on every call, so the serializer cases call createSerializer again each time
    // and the last two cases return a new object per call; whether a serializer is shared depends
    // on createSerializer.
    switch (this.variant) {
      case 0:
        return KYCRoute.createSerializer();
      case 1:
        return LinkBankRoute.createSerializer();
      case 2:
        return LinkGCashRoute.createSerializer();
      case 3:
        return LoginRoute.createSerializer();
      case 4:
        return MoreRoute.createSerializer();
      case 5:
        return NoticeRoute.createSerializer();
      case 6:
        return PromoRoute.createSerializer();
      case 7:
        return SearchRoute.createSerializer();
      case 8:
        return SetPhoneNumberRoute.createSerializer();
      case 9:
        return SettingsRoute.createSerializer();
      case 10:
        return SuccessScreenRoute.createSerializer();
      case 11:
        return TongitsRoute.createSerializer();
      case 12:
        return TransactionRoute.createSerializer();
      case 13:
        return WalletRoute.createSerializer();
      case 14:
        return WebRoute.createSerializer();
      case 15:
        return AllButtonKt.unitResult();
      case 16:
        return GZBasicButtonKt.unitResult();
      case 17:
        return new k();
      default:
        return new LinkedHashMap();
    }
  }
}
