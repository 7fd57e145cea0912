/* Stand-in for the scrolling banner library (net.yibee.scrollimage), which no registry serves:
 * one banner page, an image URL and its title. */
package net.yibee.scrollimage.common;

public class ScrollImageEntity {
	private String title;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
