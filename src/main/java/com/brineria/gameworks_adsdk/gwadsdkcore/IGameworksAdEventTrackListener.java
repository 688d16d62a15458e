package com.brineria.gameworks_adsdk.gwadsdkcore;

/**
 * Ad event tracking; the plugins accept it but report no events yet.
 */
public interface IGameworksAdEventTrackListener {
}
