/*
 * Holds the 25 settings of an ad request in final fields and writes them to a parcel under
 * numbered field ids. The constructor takes the values in field order and turns a null extras
 * bundle, custom-targeting bundle or category-exclusion list into an empty one. equals compares
 * the fields one by one, and hashCode hashes a subset of those fields. writeToParcel emits each
 * field under ids 1 to 25, and CREATOR rebuilds instances when a parcel is read.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.client.f0_2;
import ads.client.w1_2;
import u2.a_2;
import w2.h_2;

public final class AdRequestParcel extends r2.a_2 {

    /**
     * Parcelable needs this static CREATOR to turn parcel data back into an AdRequestParcel.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new androidx.activity.result.a_2(20);

    public final int versionCode;
    public final long timestamp;
    public final Bundle extras;
    public final int requestType;
    public final List testDevices;
    public final boolean manualImpressions;
    public final int contentUrlFlags;
    public final boolean forceNetwork;
    public final String contentUrl;
    public final w1_2 publisherInfo;
    public final Location location;
    public final String requestAgent;
    public final Bundle customTargeting;
    /**
     * Unlike extras and customTargeting, this bundle has no empty default and may be null.
     */
    public final Bundle extrasSecondary;
    public final List keywords;
    public final String contentId;
    public final String adPhraseId;
    public final boolean designedForFamilies;
    public final f0_2 adSize;
    public final int adMode;
    public final String appId;
    public final List categoryExclusions;
    public final int requestHash;
    public final String adUnitId;
    public final int maxVersion;

    public AdRequestParcel(
            final int n,
            final long n2,
            final Bundle bundle,
            final int n3,
            final List testDevices,
            final boolean manualImpressions,
            final int contentUrlFlags,
            final boolean forceNetwork,
            final String contentUrl,
            final w1_2 publisherInfo,
            final Location location,
            final String requestAgent,
            final Bundle bundle2,
            final Bundle extrasSecondary,
            final List keywords,
            final String contentId,
            final String adPhraseId,
            final boolean designedForFamilies,
            final f0_2 adSize,
            final int adMode,
            final String appId,
            final ArrayList categoryExclusions,
            final int requestHash,
            final String adUnitId,
            final int maxVersion
    ) {
        this.versionCode = n;
        this.timestamp = n2;
        Bundle bundle3;
        // A null here becomes an empty Bundle, so extras is never null and later code and
        // writeToParcel can use it without a null check.
        if (bundle == null) {
            bundle3 = new Bundle();
        } else {
            bundle3 = bundle;
        }
        this.extras = bundle3;
        this.requestType = n3;
        this.testDevices = testDevices;
        this.manualImpressions = manualImpressions;
        this.contentUrlFlags = contentUrlFlags;
        this.forceNetwork = forceNetwork;
        this.contentUrl = contentUrl;
        this.publisherInfo = publisherInfo;
        this.location = location;
        this.requestAgent = requestAgent;
        Bundle bundle4;
        if (bundle2 == null) {
            bundle4 = new Bundle();
        } else {
            bundle4 = bundle2;
        }
        this.customTargeting = bundle4;
        this.extrasSecondary = extrasSecondary;
        this.keywords = keywords;
        this.contentId = contentId;
        this.adPhraseId = adPhraseId;
        this.designedForFamilies = designedForFamilies;
        this.adSize = adSize;
        this.adMode = adMode;
        this.appId = appId;
        ArrayList list;
        // The parameter is an ArrayList, although the field is typed as a List; a null becomes an
        // empty ArrayList.
        if (categoryExclusions == null) {
            list = new ArrayList();
        } else {
            list = categoryExclusions;
        }
        this.categoryExclusions = list;
        this.requestHash = requestHash;
        this.adUnitId = adUnitId;
        this.maxVersion = maxVersion;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }
        final AdRequestParcel adRequestParcel = (AdRequestParcel) obj;
        // adSize is the one field left out; bundles are compared through h_2.M, other object
        // fields through a_2.C, and primitives with ==.
        return this.versionCode == adRequestParcel.versionCode && this.timestamp == adRequestParcel.timestamp && h_2.M(this.extras, adRequestParcel.extras) && this.requestType == adRequestParcel.requestType && a_2.C(this.testDevices, adRequestParcel.testDevices) && this.manualImpressions == adRequestParcel.manualImpressions && this.contentUrlFlags == adRequestParcel.contentUrlFlags && this.forceNetwork == adRequestParcel.forceNetwork && a_2.C(this.contentUrl, adRequestParcel.contentUrl) && a_2.C(this.publisherInfo, adRequestParcel.publisherInfo) && a_2.C(this.location, adRequestParcel.location) && a_2.C(this.requestAgent, adRequestParcel.requestAgent) && h_2.M(this.customTargeting, adRequestParcel.customTargeting) && h_2.M(this.extrasSecondary, adRequestParcel.extrasSecondary) && a_2.C(this.keywords, adRequestParcel.keywords) && a_2.C(this.contentId, adRequestParcel.contentId) && a_2.C(this.adPhraseId, adRequestParcel.adPhraseId) && this.designedForFamilies == adRequestParcel.designedForFamilies && this.adMode == adRequestParcel.adMode && a_2.C(this.appId, adRequestParcel.appId) && a_2.C(this.categoryExclusions, adRequestParcel.categoryExclusions) && this.requestHash == adRequestParcel.requestHash && a_2.C(this.adUnitId, adRequestParcel.adUnitId) && this.maxVersion == adRequestParcel.maxVersion;
    }

    @Override
    public final int hashCode() {
        // Bundles hash by identity, so they are left out here; requests that are equal through
        // h_2.M then hash alike.
        return Arrays.hashCode(new Object[]{this.versionCode, this.timestamp, this.requestType, this.testDevices, this.manualImpressions, this.contentUrlFlags, this.forceNetwork, this.contentUrl, this.publisherInfo, this.location, this.requestAgent, this.keywords, this.contentId, this.adPhraseId, this.designedForFamilies, this.adMode, this.appId, this.categoryExclusions, this.requestHash, this.adUnitId, this.maxVersion});
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The value from h_2.F is handed to h_2.P at the end, so every field write must sit
        // between these two calls.
        final int f = h_2.F(parcel, 20293);
        // Each fixed-width value follows an h_2.R call with its field id and byte size: 4 for ints
        // and booleans, and 8 for the long at id 2.
        h_2.R(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        h_2.R(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        // Bundles, lists and strings go through h_2 helpers that take only the field id, with no
        // size argument.
        h_2.z(parcel, 3, this.extras);
        h_2.R(parcel, 4, 4);
        parcel.writeInt(this.requestType);
        h_2.D(parcel, 5, this.testDevices);
        h_2.R(parcel, 6, 4);
        // Booleans are written as ints: if manualImpressions is true, this writes h_2.R(parcel, 6,
        // 4) and then 1; if false, it writes 0.
        parcel.writeInt(this.manualImpressions ? 1 : 0);
        h_2.R(parcel, 7, 4);
        parcel.writeInt(this.contentUrlFlags);
        h_2.R(parcel, 8, 4);
        parcel.writeInt(this.forceNetwork ? 1 : 0);
        h_2.C(parcel, 9, this.contentUrl);
        // The flags n are passed on to the nested parcelables at ids 10, 11 and 19.
        h_2.B(parcel, 10, this.publisherInfo, n);
        h_2.B(parcel, 11, this.location, n);
        h_2.C(parcel, 12, this.requestAgent);
        h_2.z(parcel, 13, this.customTargeting);
        h_2.z(parcel, 14, this.extrasSecondary);
        h_2.D(parcel, 15, this.keywords);
        h_2.C(parcel, 16, this.contentId);
        h_2.C(parcel, 17, this.adPhraseId);
        h_2.R(parcel, 18, 4);
        parcel.writeInt(this.designedForFamilies ? 1 : 0);
        h_2.B(parcel, 19, this.adSize, n);
        h_2.R(parcel, 20, 4);
        parcel.writeInt(this.adMode);
        h_2.C(parcel, 21, this.appId);
        h_2.D(parcel, 22, this.categoryExclusions);
        h_2.R(parcel, 23, 4);
        parcel.writeInt(this.requestHash);
        h_2.C(parcel, 24, this.adUnitId);
        h_2.R(parcel, 25, 4);
        parcel.writeInt(this.maxVersion);
        // Ids 1 to 25 follow the same order as the constructor parameters.
        h_2.P(parcel, f);
    }

}
