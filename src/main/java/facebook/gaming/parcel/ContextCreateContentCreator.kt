/*
 * Parcelable creator that rebuilds a ContextCreateContent through its Parcel constructor; newArray
 * returns a null-filled array of the requested size.
 */
package facebook.gaming.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextCreateContent

class ContextCreateContentCreator : Parcelable.Creator<ContextCreateContent?> {
  override fun createFromParcel(parcel: Parcel): ContextCreateContent? {
    return ContextCreateContent(parcel)
  }

  override fun newArray(size: Int): Array<ContextCreateContent?> {
    return arrayOfNulls(size)
  }
}
