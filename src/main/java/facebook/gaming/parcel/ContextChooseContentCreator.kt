/*
 * Parcelable creator that rebuilds a ContextChooseContent through its Parcel constructor; newArray
 * returns a null-filled array of the requested size.
 */
package facebook.gaming.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextChooseContent

class ContextChooseContentCreator : Parcelable.Creator<ContextChooseContent?> {
  override fun createFromParcel(parcel: Parcel): ContextChooseContent {
    return ContextChooseContent(parcel)
  }

  override fun newArray(size: Int): Array<ContextChooseContent?> {
    return arrayOfNulls(size)
  }
}
