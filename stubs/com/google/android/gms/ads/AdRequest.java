package com.google.android.gms.ads;

/** Stand-in for the ads library's AdRequest: ad services are not rebuilt, so it carries nothing. */
public class AdRequest {

    /** Stand-in for the AdRequest's builder. */
    public static class Builder {
    }

    public AdRequest(Builder builder, Object unused) {
    }
}
