package wallet.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.CreateWalletObjectsRequest;
import com.google.android.gms.wallet.CreditCardExpirationDate;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.GiftCardWalletObject;
import com.google.android.gms.wallet.InstrumentInfo;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.LoyaltyWalletObject;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.OfferWalletObject;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.ShippingAddressRequirements;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import com.google.android.gms.wallet.wobs.LabelValue;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.LoyaltyPointsBalance;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;
import com.google.android.gms.wallet.zza;
import com.google.android.gms.wallet.zzaj;
import com.google.android.gms.wallet.zzau;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class WalletParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int type;

    public WalletParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                String firstString = null, secondString = null, thirdString = null, fourthString = null;
                String fifthString = null, sixthString = null, seventhString = null, eighthString = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0002':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0004':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            fourthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0007':
                            fifthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            sixthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\t':
                            seventhString = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                com.google.android.gms.wallet.button.zzc parcelValidator = new com.google.android.gms.wallet.button.zzc();
                parcelValidator.a = firstString;
                parcelValidator.b = intValue;
                parcelValidator.c = flag;
                parcelValidator.d = secondString;
                parcelValidator.e = thirdString;
                parcelValidator.f = fourthString;
                parcelValidator.g = fifthString;
                parcelValidator.h = sixthString;
                parcelValidator.i = seventhString;
                return parcelValidator;
            }
            case 1: {
                String firstString = null;
                String secondString = null;
                ArrayList valueRows = new ArrayList();
                String thirdString = null, fourthString = null, fifthString = null, sixthString = null, seventhString = null;
                String eighthString = null, ninthString = null, tenthString = null;
                TimeInterval timeInterval = null;
                ArrayList locations = new ArrayList();
                ArrayList infoTextModuleData = new ArrayList();
                boolean flag = false;
                ArrayList imageModulesData = new ArrayList();
                ArrayList textModulesData = new ArrayList();
                ArrayList linksModuleData = new ArrayList();
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            fourthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            fifthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0007':
                            sixthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            seventhString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\t':
                            eighthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u000b':
                            valueRows = SafeParcelReader.createTypedList(parcel, header, WalletObjectMessage.CREATOR);
                            break;
                        case '\f':
                            timeInterval = (TimeInterval) SafeParcelReader.createParcelable(parcel, header, TimeInterval.CREATOR);
                            break;
                        case '\r':
                            locations = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u000e':
                            ninthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u000f':
                            tenthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0010':
                            infoTextModuleData = SafeParcelReader.createTypedList(parcel, header, LabelValueRow.CREATOR);
                            break;
                        case '\u0011':
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0012':
                            linksModuleData = SafeParcelReader.createTypedList(parcel, header, UriData.CREATOR);
                            break;
                        case '\u0013':
                            textModulesData = SafeParcelReader.createTypedList(parcel, header, TextModuleData.CREATOR);
                            break;
                        case '\u0014':
                            imageModulesData = SafeParcelReader.createTypedList(parcel, header, UriData.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CommonWalletObject(firstString, secondString, thirdString, fourthString, fifthString, sixthString, seventhString, eighthString, intValue, valueRows, timeInterval, locations, ninthString, tenthString, infoTextModuleData, flag, linksModuleData, textModulesData, imageModulesData);
            }
            case 2: {
                String label = null;
                String value = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            value = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                LabelValue labelValue = new LabelValue();
                labelValue.a = label;
                labelValue.b = value;
                return labelValue;
            }
            case 3: {
                String secondString = null;
                ArrayList fields = new ArrayList();
                String firstString = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            fields = SafeParcelReader.createTypedList(parcel, header, LabelValue.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LabelValueRow(firstString, secondString, fields);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                double doubleValue = 0.0d;
                long longValue = 0L;
                int secondInt = -1;
                int firstInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            doubleValue = SafeParcelReader.readDouble(parcel, header);
                            break;
                        case '\u0005':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            longValue = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0007':
                            secondInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                LoyaltyPointsBalance balance = new LoyaltyPointsBalance();
                balance.a = firstInt;
                balance.b = firstString;
                balance.c = doubleValue;
                balance.d = secondString;
                balance.e = longValue;
                balance.f = secondInt;
                return balance;
            }
            case 5: {
                LoyaltyPointsBalance balance = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                TimeInterval timeInterval = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            balance = (LoyaltyPointsBalance) SafeParcelReader.createParcelable(parcel, header, LoyaltyPointsBalance.CREATOR);
                            break;
                        case '\u0005':
                            timeInterval = (TimeInterval) SafeParcelReader.createParcelable(parcel, header, TimeInterval.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                LoyaltyPoints loyaltyPoints = new LoyaltyPoints();
                loyaltyPoints.a = text;
                loyaltyPoints.b = balance;
                loyaltyPoints.c = timeInterval;
                return loyaltyPoints;
            }
            case 6: {
                String firstString = null;
                String secondString = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                TextModuleData textModuleData = new TextModuleData();
                textModuleData.a = firstString;
                textModuleData.b = secondString;
                return textModuleData;
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long startTime = 0L;
                long endTime = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            startTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0003':
                            endTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                TimeInterval timeInterval = new TimeInterval();
                timeInterval.a = startTime;
                timeInterval.b = endTime;
                return timeInterval;
            }
            case 8: {
                String firstString = null;
                String secondString = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                UriData imageData = new UriData();
                imageData.a = firstString;
                imageData.b = secondString;
                return imageData;
            }
            case 9: {
                String firstString = null;
                String secondString = null;
                TimeInterval timeInterval = null;
                UriData uri = null;
                UriData linksModuleData = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            timeInterval = (TimeInterval) SafeParcelReader.createParcelable(parcel, header, TimeInterval.CREATOR);
                            break;
                        case '\u0005':
                            uri = (UriData) SafeParcelReader.createParcelable(parcel, header, UriData.CREATOR);
                            break;
                        case '\u0006':
                            linksModuleData = (UriData) SafeParcelReader.createParcelable(parcel, header, UriData.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                WalletObjectMessage walletObjectMessage = new WalletObjectMessage();
                walletObjectMessage.a = firstString;
                walletObjectMessage.b = secondString;
                walletObjectMessage.c = timeInterval;
                walletObjectMessage.d = uri;
                walletObjectMessage.e = linksModuleData;
                return walletObjectMessage;
            }
            case 10: {
                CardInfo cardInfo = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                Bundle firstBundle = null;
                Bundle secondBundle = null;
                PaymentMethodToken paymentMethodToken = null;
                UserAddress userAddress = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0002':
                            cardInfo = (CardInfo) SafeParcelReader.createParcelable(parcel, header, CardInfo.CREATOR);
                            break;
                        case '\u0003':
                            userAddress = (UserAddress) SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case '\u0004':
                            paymentMethodToken = (PaymentMethodToken) SafeParcelReader.createParcelable(parcel, header, PaymentMethodToken.CREATOR);
                            break;
                        case '\u0005':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            firstBundle = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case '\u0007':
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            secondBundle = SafeParcelReader.createBundle(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                PaymentData paymentData = new PaymentData();
                paymentData.a = firstString;
                paymentData.b = cardInfo;
                paymentData.c = userAddress;
                paymentData.d = paymentMethodToken;
                paymentData.e = secondString;
                paymentData.f = firstBundle;
                paymentData.g = thirdString;
                paymentData.h = secondBundle;
                return paymentData;
            }
            case 11: {
                ArrayList intList = null;
                String text = null;
                byte[] bytes = null;
                Bundle bundle = null;
                boolean firstFlag = false, secondFlag = false, thirdFlag = false;
                boolean fourthFlag = true;
                CardRequirements cardRequirements = null;
                ShippingAddressRequirements shippingAddressRequirements = null;
                PaymentMethodTokenizationParameters paymentMethodTokenizationParameters = null;
                TransactionInfo transactionInfo = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0002':
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            cardRequirements = (CardRequirements) SafeParcelReader.createParcelable(parcel, header, CardRequirements.CREATOR);
                            break;
                        case '\u0004':
                            thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            shippingAddressRequirements = (ShippingAddressRequirements) SafeParcelReader.createParcelable(parcel, header, ShippingAddressRequirements.CREATOR);
                            break;
                        case '\u0006':
                            intList = SafeParcelReader.createIntegerList(parcel, header);
                            break;
                        case '\u0007':
                            paymentMethodTokenizationParameters = (PaymentMethodTokenizationParameters) SafeParcelReader.createParcelable(parcel, header, PaymentMethodTokenizationParameters.CREATOR);
                            break;
                        case '\b':
                            transactionInfo = (TransactionInfo) SafeParcelReader.createParcelable(parcel, header, TransactionInfo.CREATOR);
                            break;
                        case '\t':
                            fourthFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u000b':
                            bundle = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case '\f':
                            bytes = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                PaymentDataRequest paymentDataRequest = new PaymentDataRequest();
                paymentDataRequest.a = firstFlag;
                paymentDataRequest.b = secondFlag;
                paymentDataRequest.c = cardRequirements;
                paymentDataRequest.d = thirdFlag;
                paymentDataRequest.e = shippingAddressRequirements;
                paymentDataRequest.f = intList;
                paymentDataRequest.g = paymentMethodTokenizationParameters;
                paymentDataRequest.h = transactionInfo;
                paymentDataRequest.i = fourthFlag;
                paymentDataRequest.j = text;
                paymentDataRequest.k = bytes;
                paymentDataRequest.l = bundle;
                return paymentDataRequest;
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int intValue = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                PaymentMethodToken paymentMethodToken = new PaymentMethodToken();
                paymentMethodToken.a = intValue;
                paymentMethodToken.b = text;
                return paymentMethodToken;
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            bundle = SafeParcelReader.createBundle(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PaymentMethodTokenizationParameters(intValue, bundle);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                String firstString = null;
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            firstInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            secondInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzaj(firstInt, secondInt, firstString, secondString);
            }
            case 15: {
                ArrayList countryCodes = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            countryCodes = SafeParcelReader.createStringList(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                ShippingAddressRequirements shippingAddressRequirements = new ShippingAddressRequirements();
                shippingAddressRequirements.a = countryCodes;
                return shippingAddressRequirements;
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                TransactionInfo transactionInfo = new TransactionInfo();
                transactionInfo.a = intValue;
                transactionInfo.b = firstString;
                transactionInfo.c = secondString;
                return transactionInfo;
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            bundle = SafeParcelReader.createBundle(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                zzau result = new zzau();
                result.a = text;
                result.b = bundle;
                return result;
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                String sixthString = null;
                String seventhString = null;
                String eighthString = null;
                String ninthString = null;
                String tenthString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            fourthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            fifthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0007':
                            sixthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            seventhString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\t':
                            eighthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            ninthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u000b':
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\f':
                            tenthString = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                zza maskedWallet = new zza();
                maskedWallet.a = firstString;
                maskedWallet.b = secondString;
                maskedWallet.c = thirdString;
                maskedWallet.d = fourthString;
                maskedWallet.e = fifthString;
                maskedWallet.f = sixthString;
                maskedWallet.g = seventhString;
                maskedWallet.h = eighthString;
                maskedWallet.i = ninthString;
                maskedWallet.j = flag;
                maskedWallet.k = tenthString;
                return maskedWallet;
            }
            case 19: {
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                UserAddress userAddress = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0002':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            userAddress = (UserAddress) SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                CardInfo cardInfo = new CardInfo();
                cardInfo.a = firstString;
                cardInfo.b = secondString;
                cardInfo.c = thirdString;
                cardInfo.d = intValue;
                cardInfo.e = userAddress;
                return cardInfo;
            }
            case 20: {
                ArrayList intList = null;
                boolean firstFlag = true;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean secondFlag = false;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            intList = SafeParcelReader.createIntegerList(parcel, header);
                            break;
                        case '\u0002':
                            firstFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0004':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                CardRequirements cardRequirements = new CardRequirements();
                cardRequirements.a = intList;
                cardRequirements.b = firstFlag;
                cardRequirements.c = secondFlag;
                cardRequirements.d = intValue;
                return cardRequirements;
            }
            case 21: {
                LoyaltyWalletObject loyaltyWalletObject = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                OfferWalletObject offerWalletObject = null;
                GiftCardWalletObject giftCardWalletObject = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            loyaltyWalletObject = (LoyaltyWalletObject) SafeParcelReader.createParcelable(parcel, header, LoyaltyWalletObject.CREATOR);
                            break;
                        case '\u0003':
                            offerWalletObject = (OfferWalletObject) SafeParcelReader.createParcelable(parcel, header, OfferWalletObject.CREATOR);
                            break;
                        case '\u0004':
                            giftCardWalletObject = (GiftCardWalletObject) SafeParcelReader.createParcelable(parcel, header, GiftCardWalletObject.CREATOR);
                            break;
                        case '\u0005':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                CreateWalletObjectsRequest createWalletObjectsRequest = new CreateWalletObjectsRequest();
                createWalletObjectsRequest.a = loyaltyWalletObject;
                createWalletObjectsRequest.b = offerWalletObject;
                createWalletObjectsRequest.c = giftCardWalletObject;
                createWalletObjectsRequest.d = intValue;
                return createWalletObjectsRequest;
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int secondInt = 0;
                int firstInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            secondInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                CreditCardExpirationDate creditCardExpirationDate = new CreditCardExpirationDate();
                creditCardExpirationDate.a = firstInt;
                creditCardExpirationDate.b = secondInt;
                return creditCardExpirationDate;
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String secondString = null;
                String firstString = null;
                String thirdString = null;
                InstrumentInfo[] instrumentInfos = null;
                PaymentMethodToken paymentMethodToken = null;
                UserAddress secondUserAddress = null;
                UserAddress userAddress = null;
                String[] strings = null;
                zza maskedWallet = null;
                zza secondMaskedWallet = null;
                zzaj proxyCard = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            proxyCard = (zzaj) SafeParcelReader.createParcelable(parcel, header, zzaj.CREATOR);
                            break;
                        case '\u0005':
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            maskedWallet = (zza) SafeParcelReader.createParcelable(parcel, header, zza.CREATOR);
                            break;
                        case '\u0007':
                            secondMaskedWallet = (zza) SafeParcelReader.createParcelable(parcel, header, zza.CREATOR);
                            break;
                        case '\b':
                            strings = SafeParcelReader.createStringArray(parcel, header);
                            break;
                        case '\t':
                            userAddress = (UserAddress) SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case '\n':
                            secondUserAddress = (UserAddress) SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case '\u000b':
                            instrumentInfos = (InstrumentInfo[]) SafeParcelReader.createTypedArray(parcel, header, InstrumentInfo.CREATOR);
                            break;
                        case '\f':
                            paymentMethodToken = (PaymentMethodToken) SafeParcelReader.createParcelable(parcel, header, PaymentMethodToken.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                FullWallet fullWallet = new FullWallet();
                fullWallet.a = firstString;
                fullWallet.b = secondString;
                fullWallet.c = proxyCard;
                fullWallet.d = thirdString;
                fullWallet.e = maskedWallet;
                fullWallet.f = secondMaskedWallet;
                fullWallet.g = strings;
                fullWallet.h = userAddress;
                fullWallet.i = secondUserAddress;
                fullWallet.j = instrumentInfos;
                fullWallet.k = paymentMethodToken;
                return fullWallet;
            }
            case 24: {
                CommonWalletObject commonWalletObject = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                long firstLong = 0;
                long secondLong = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            commonWalletObject = (CommonWalletObject) SafeParcelReader.createParcelable(parcel, header, CommonWalletObject.CREATOR);
                            break;
                        case '\u0003':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            firstLong = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0007':
                            fourthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            secondLong = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            fifthString = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                GiftCardWalletObject giftCardWalletObject = new GiftCardWalletObject();
                new CommonWalletObject();
                giftCardWalletObject.a = commonWalletObject;
                giftCardWalletObject.b = firstString;
                giftCardWalletObject.c = secondString;
                giftCardWalletObject.e = firstLong;
                giftCardWalletObject.f = fourthString;
                giftCardWalletObject.g = secondLong;
                giftCardWalletObject.h = fifthString;
                giftCardWalletObject.d = thirdString;
                return giftCardWalletObject;
            }
            case 25: {
                String firstString = null;
                String secondString = null;
                int intValue = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                InstrumentInfo instrumentInfo = new InstrumentInfo();
                instrumentInfo.a = firstString;
                instrumentInfo.b = secondString;
                instrumentInfo.c = intValue;
                return instrumentInfo;
            }
            case 26: {
                ArrayList allowedPaymentMethods = null;
                String firstString = null;
                ArrayList allowedCardAuthMethods = null;
                String secondString = null;
                String thirdString = null;
                boolean flag = false;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            allowedPaymentMethods = SafeParcelReader.createIntegerList(parcel, header);
                            break;
                        case '\u0004':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            allowedCardAuthMethods = SafeParcelReader.createIntegerList(parcel, header);
                            break;
                        case '\u0007':
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\b':
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                IsReadyToPayRequest isReadyToPayRequest = new IsReadyToPayRequest();
                isReadyToPayRequest.a = allowedPaymentMethods;
                isReadyToPayRequest.b = firstString;
                isReadyToPayRequest.c = secondString;
                isReadyToPayRequest.d = allowedCardAuthMethods;
                isReadyToPayRequest.e = flag;
                isReadyToPayRequest.f = thirdString;
                return isReadyToPayRequest;
            }
            case 27: {
                String firstString = null;
                String secondString = null;
                ArrayList valueRows = new ArrayList();
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                String sixthString = null;
                String seventhString = null;
                String eighthString = null;
                String ninthString = null;
                String tenthString = null;
                String eleventhString = null;
                String twelfthString = null;
                LoyaltyPoints loyaltyPoints = null;
                int intValue = 0;
                ArrayList messages = new ArrayList();
                TimeInterval timeInterval = null;
                ArrayList locations = new ArrayList();
                ArrayList linksModuleData = new ArrayList();
                ArrayList textModulesData = new ArrayList();
                ArrayList imageModulesData = new ArrayList();
                boolean flag = false;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            fourthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            fifthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0007':
                            sixthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            seventhString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\t':
                            eighthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            ninthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u000b':
                            tenthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\f':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\r':
                            messages = SafeParcelReader.createTypedList(parcel, header, WalletObjectMessage.CREATOR);
                            break;
                        case '\u000e':
                            timeInterval = (TimeInterval) SafeParcelReader.createParcelable(parcel, header, TimeInterval.CREATOR);
                            break;
                        case '\u000f':
                            locations = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0010':
                            eleventhString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0011':
                            twelfthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0012':
                            valueRows = SafeParcelReader.createTypedList(parcel, header, LabelValueRow.CREATOR);
                            break;
                        case '\u0013':
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0014':
                            linksModuleData = SafeParcelReader.createTypedList(parcel, header, UriData.CREATOR);
                            break;
                        case '\u0015':
                            textModulesData = SafeParcelReader.createTypedList(parcel, header, TextModuleData.CREATOR);
                            break;
                        case '\u0016':
                            imageModulesData = SafeParcelReader.createTypedList(parcel, header, UriData.CREATOR);
                            break;
                        case '\u0017':
                            loyaltyPoints = (LoyaltyPoints) SafeParcelReader.createParcelable(parcel, header, LoyaltyPoints.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LoyaltyWalletObject(firstString, secondString, thirdString, fourthString, fifthString, sixthString, seventhString, eighthString, ninthString, tenthString, intValue, messages, timeInterval, locations, eleventhString, twelfthString, valueRows, flag, linksModuleData, textModulesData, imageModulesData, loyaltyPoints);
            }
            case 28: {
                InstrumentInfo[] instrumentInfos = null;
                UserAddress secondUserAddress = null;
                UserAddress userAddress = null;
                String[] strings = null;
                zza maskedWallet = null;
                zza secondMaskedWallet = null;
                LoyaltyWalletObject[] loyaltyWalletObjects = null;
                OfferWalletObject[] offerWalletObjects = null;
                String firstString = null;
                String thirdString = null;
                String secondString = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            strings = SafeParcelReader.createStringArray(parcel, header);
                            break;
                        case '\u0005':
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            maskedWallet = (zza) SafeParcelReader.createParcelable(parcel, header, zza.CREATOR);
                            break;
                        case '\u0007':
                            secondMaskedWallet = (zza) SafeParcelReader.createParcelable(parcel, header, zza.CREATOR);
                            break;
                        case '\b':
                            loyaltyWalletObjects = (LoyaltyWalletObject[]) SafeParcelReader.createTypedArray(parcel, header, LoyaltyWalletObject.CREATOR);
                            break;
                        case '\t':
                            offerWalletObjects = (OfferWalletObject[]) SafeParcelReader.createTypedArray(parcel, header, OfferWalletObject.CREATOR);
                            break;
                        case '\n':
                            userAddress = (UserAddress) SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case '\u000b':
                            secondUserAddress = (UserAddress) SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case '\f':
                            instrumentInfos = (InstrumentInfo[]) SafeParcelReader.createTypedArray(parcel, header, InstrumentInfo.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                MaskedWallet result = new MaskedWallet();
                result.a = firstString;
                result.b = secondString;
                result.c = strings;
                result.d = thirdString;
                result.e = maskedWallet;
                result.f = secondMaskedWallet;
                result.g = loyaltyWalletObjects;
                result.h = offerWalletObjects;
                result.i = userAddress;
                result.j = secondUserAddress;
                result.k = instrumentInfos;
                return result;
            }
            default: {
                CommonWalletObject commonWalletObject = null;
                int intValue = 0;
                String firstString = null;
                String secondString = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            commonWalletObject = (CommonWalletObject) SafeParcelReader.createParcelable(parcel, header, CommonWalletObject.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new OfferWalletObject(intValue, firstString, secondString, commonWalletObject);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new com.google.android.gms.wallet.button.zzc[size];
            case 1:
                return new CommonWalletObject[size];
            case 2:
                return new LabelValue[size];
            case 3:
                return new LabelValueRow[size];
            case 4:
                return new LoyaltyPointsBalance[size];
            case 5:
                return new LoyaltyPoints[size];
            case 6:
                return new TextModuleData[size];
            case 7:
                return new TimeInterval[size];
            case 8:
                return new UriData[size];
            case 9:
                return new WalletObjectMessage[size];
            case 10:
                return new PaymentData[size];
            case 11:
                return new PaymentDataRequest[size];
            case 12:
                return new PaymentMethodToken[size];
            case 13:
                return new PaymentMethodTokenizationParameters[size];
            case 14:
                return new zzaj[size];
            case 15:
                return new ShippingAddressRequirements[size];
            case 16:
                return new TransactionInfo[size];
            case 17:
                return new zzau[size];
            case 18:
                return new zza[size];
            case 19:
                return new CardInfo[size];
            case 20:
                return new CardRequirements[size];
            case 21:
                return new CreateWalletObjectsRequest[size];
            case 22:
                return new CreditCardExpirationDate[size];
            case 23:
                return new FullWallet[size];
            case 24:
                return new GiftCardWalletObject[size];
            case 25:
                return new InstrumentInfo[size];
            case 26:
                return new IsReadyToPayRequest[size];
            case 27:
                return new LoyaltyWalletObject[size];
            case 28:
                return new MaskedWallet[size];
            default:
                return new OfferWalletObject[size];
        }
    }
}
