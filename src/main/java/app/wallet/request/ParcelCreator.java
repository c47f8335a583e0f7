package app.wallet.request;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.airbnb.lottie.y_2;
import com.google.android.gms.wallet.CreditCardExpirationDate;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse;
import com.google.android.gms.wallet.PaymentCardRecognitionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.messaging.RemoteMessage;
import com.huawei.agconnect.apms.hilog.task.TaskInfo;
import com.huawei.location.base.activity.entity.ClientInfo;
import com.huawei.location.base.activity.entity.MovementEvent;
import com.huawei.location.lite.common.http.response.ResponseInfo;
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.huawei.location.req.LocationRequestInfo;
import com.huawei.location.resp.Vw;
import com.huawei.location.resp.yn_2;

import cropping.CropShape;
import cropping.Guidelines;
import cropping.ImageFormat;

import ua.com.soltetec.cropper.CropImageOptions;

// One creator for several parcelable types, selected by type
public final class ParcelCreator implements Parcelable.Creator {
    public final int type;
    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        int value = 0;
        Bundle bundle = null;
        PendingIntent intent = null;
        String text = null;
        switch (type) {
            case 0:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    CreditCardExpirationDate date = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                SafeParcelReader.skipUnknownField(parcel, header);
                                continue;
                            }
                            date = (CreditCardExpirationDate) SafeParcelReader.createParcelable(parcel, header, CreditCardExpirationDate.CREATOR);
                            continue;
                        }
                        text = SafeParcelReader.createString(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    PaymentCardRecognitionResult result = new PaymentCardRecognitionResult();
                    result.a = text;
                    result.b = date;
                    return result;
                }
            case 1:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0001') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        value = SafeParcelReader.readInt(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    PaymentCardRecognitionIntentRequest request = new PaymentCardRecognitionIntentRequest();
                    request.a = value;
                    return request;
                }
            case 2:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0001') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        intent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    PaymentCardRecognitionIntentResponse response = new PaymentCardRecognitionIntentResponse();
                    response.a = intent;
                    return response;
                }
            case 3:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0002') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new RemoteMessage(bundle);
                }
            case 4:
                return new ClientInfo(parcel);
            case 5:
                {
                    String name = parcel.readString();
                    int count = parcel.readInt();
                    return new MovementEvent(name, count);
                }
            case 6:
                return new ResponseInfo(parcel);
            case 7:
                return new DownloadFileParam(parcel);
            case 8:
                return new LocationRequestInfo(parcel);
            case 9:
                {
                    Vw vw = new Vw();
                    vw.a = parcel.createTypedArrayList(yn_2.CREATOR);
                    return vw;
                }
            case 10:
                {
                    yn_2 locationHolder = new yn_2();
                    if (locationHolder.a == null) {
                        locationHolder.a = new Location(parcel.readString());
                    }
                    locationHolder.a.setTime(parcel.readLong());
                    locationHolder.a.setElapsedRealtimeNanos(parcel.readLong());
                    parcel.readByte();
                    locationHolder.a.setLatitude(parcel.readDouble());
                    locationHolder.a.setLongitude(parcel.readDouble());
                    locationHolder.a.setAltitude(parcel.readDouble());
                    locationHolder.a.setSpeed(parcel.readFloat());
                    locationHolder.a.setBearing(parcel.readFloat());
                    locationHolder.a.setAccuracy(parcel.readFloat());
                    locationHolder.a.setVerticalAccuracyMeters(parcel.readFloat());
                    locationHolder.a.setSpeedAccuracyMetersPerSecond(parcel.readFloat());
                    locationHolder.a.setBearingAccuracyDegrees(parcel.readFloat());
                    locationHolder.a.setExtras(parcel.readBundle(yn_2.class.getClassLoader()));
                    return locationHolder;
                }
            case 23:
                {
                    // TaskInfo.writeToParcel's order: three strings, then four longs
                    TaskInfo info = new TaskInfo();
                    info.taskId = parcel.readString();
                    info.name = parcel.readString();
                    info.desc = parcel.readString();
                    info.startTime = parcel.readLong();
                    info.endTime = parcel.readLong();
                    info.taskStartTime = parcel.readLong();
                    info.taskEndTime = parcel.readLong();
                    return info;
                }
            default:
                {
                    CropImageOptions options = new CropImageOptions(0);
                    options.a = ImageFormat.values()[parcel.readInt()];
                    options.b = parcel.readFloat();
                    options.c = parcel.readFloat();
                    options.d = CropShape.values()[parcel.readInt()];
                    options.e = Guidelines.values()[parcel.readInt()];
                    options.f = parcel.readByte() != 0;
                    options.g = parcel.readByte() != 0;
                    options.h = parcel.readByte() != 0;
                    options.i = parcel.readByte() != 0;
                    options.j = parcel.readInt();
                    options.k = parcel.readFloat();
                    options.l = parcel.readByte() != 0;
                    options.m = parcel.readInt();
                    options.n = parcel.readInt();
                    options.o = parcel.readFloat();
                    options.p = parcel.readInt();
                    options.q = parcel.readFloat();
                    options.r = parcel.readFloat();
                    options.s = parcel.readFloat();
                    options.t = parcel.readInt();
                    options.u = parcel.readFloat();
                    options.v = parcel.readInt();
                    options.w = parcel.readInt();
                    options.x = parcel.readInt();
                    options.y = parcel.readInt();
                    options.z = parcel.readInt();
                    options.A = parcel.readInt();
                    options.B = parcel.readInt();
                    options.X = parcel.readInt();
                    Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
                    options.Y = creator.createFromParcel(parcel);
                    options.Z = parcel.readInt();
                    options.j0 = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
                    options.k0 = Bitmap.CompressFormat.valueOf(parcel.readString());
                    options.l0 = parcel.readInt();
                    options.m0 = parcel.readInt();
                    options.n0 = parcel.readInt();
                    options.z0 = y_2.c(5)[parcel.readInt()];
                    options.o0 = parcel.readByte() != 0;
                    options.p0 = (Rect) parcel.readParcelable(Rect.class.getClassLoader());
                    options.q0 = parcel.readInt();
                    options.r0 = parcel.readByte() != 0;
                    options.s0 = parcel.readByte() != 0;
                    options.t0 = parcel.readByte() != 0;
                    options.u0 = parcel.readInt();
                    options.v0 = parcel.readByte() != 0;
                    options.w0 = parcel.readByte() != 0 ? true : value != 0;
                    options.x0 = creator.createFromParcel(parcel);
                    options.y0 = parcel.readInt();
                    return options;
                }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new PaymentCardRecognitionResult[i];
            case 1:
                return new PaymentCardRecognitionIntentRequest[i];
            case 2:
                return new PaymentCardRecognitionIntentResponse[i];
            case 3:
                return new RemoteMessage[i];
            case 4:
                return new ClientInfo[i];
            case 5:
                return new MovementEvent[i];
            case 6:
                return new ResponseInfo[i];
            case 7:
                return new DownloadFileParam[i];
            case 8:
                return new LocationRequestInfo[i];
            case 9:
                return new Vw[i];
            case 10:
                return new yn_2[i];
            case 23:
                return new TaskInfo[i];

            default:
                return new CropImageOptions[i];
        }
    }
}
