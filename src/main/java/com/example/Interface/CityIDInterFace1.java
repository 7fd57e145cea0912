package com.example.Interface;

/**
 * Hands the current city id to the hot-showing page. MainActivity answers it for code 1.
 */
public interface CityIDInterFace1 {
	String getCityID(int code);
}
