/*
 * Parcelable creator that rebuilds a ContextSwitchContent through its Parcel constructor; newArray
 * returns a null-filled array of the requested size.
 */
package facebook.gaming.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextSwitchContent

class ContextSwitchContentCreator : Parcelable.Creator<ContextSwitchContent?> {
  override fun createFromParcel(parcel: Parcel): ContextSwitchContent? {
    return ContextSwitchContent(parcel)
  }

  override fun newArray(size: Int): Array<ContextSwitchContent?> {
    return arrayOfNulls(size)
  }
}
