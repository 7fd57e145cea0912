/*
 * Pairs a film's id, name and poster with the hall, price, ticket link and start time of one
 * showing, all as strings. HorizontalScrollViewAdapter reads the poster and name for the film
 * strip.
 */
package com.example.base;

/**
 * One film of a cinema with the values of one of its showings, filled by JSONUtils.getCinemaJSON.
 */
public class CinemaPlayInfo {
	private String movieId;
	private String movieName;
	private String pic_url;
	private String hall;
	private String price;
	/**
	 * The link a ticket button sends on; CinemaTest expects it in the "ticket_url" extra of
	 * WebActivity.
	 */
	private String ticket_url;
	/**
	 * Start time as text, such as "14:00" in the showing rows.
	 */
	private String time;

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getHall() {
		return hall;
	}

	public void setHall(String hall) {
		this.hall = hall;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTicket_url() {
		return ticket_url;
	}

	public void setTicket_url(String ticket_url) {
		this.ticket_url = ticket_url;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
