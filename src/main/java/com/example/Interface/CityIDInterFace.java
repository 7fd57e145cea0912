package com.example.Interface;

/**
 * Hands the current city id to the cinemas page. MainActivity answers it for code 2.
 */
public interface CityIDInterFace {
	String getCityId(int code);
}
