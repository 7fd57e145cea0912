/*
 * Carries one film's detail values, each stored exactly as its setter receives it. Nothing is
 * converted or checked, so rating, runtime, year and release date stay text, and a value never set
 * stays null.
 */
package com.example.base;

/**
 * One film's details, filled by JSONUtils.getCinemaInfoJSON.
 */
public class CinemaInfo {
	private String movieid;
	/**
	 * Text like every other field, so comparing ratings needs them parsed first.
	 */
	private String rating;
	private String genres;
	private String runtime;
	private String language;
	private String title;
	private String poster;
	private String writers;
	private String film_locations;
	private String directors;
	/**
	 * Also a string; an absent count stays null rather than becoming zero.
	 */
	private String rating_count;
	private String plot_simple;
	private String year;
	private String country;
	private String type;
	private String release_date;
	private String also_known_as;

	/**
	 * Each setter overwrites its field with the argument, null included.
	 */
	public void setMovieid(String movieid) {
		this.movieid = movieid;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setGenres(String genres) {
		this.genres = genres;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public void setWriters(String writers) {
		this.writers = writers;
	}

	public void setFilm_locations(String film_locations) {
		this.film_locations = film_locations;
	}

	public void setDirectors(String directors) {
		this.directors = directors;
	}

	public void setRating_count(String rating_count) {
		this.rating_count = rating_count;
	}

	public void setPlot_simple(String plot_simple) {
		this.plot_simple = plot_simple;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public void setAlso_known_as(String also_known_as) {
		this.also_known_as = also_known_as;
	}
}
