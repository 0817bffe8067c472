// Stand-in for the Play services API client that the game screens hand to Games.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
