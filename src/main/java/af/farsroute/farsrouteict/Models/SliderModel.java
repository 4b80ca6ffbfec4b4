package af.farsroute.farsrouteict.Models;

/**
 * One slider page: a package's image, and its name and price as the page text.
 */
public class SliderModel {
    private int id;
    private String imageURI;
    private String packageName;
    private String price;

    public void setId(int id) {
        this.id = id;
    }

    public String getImageURI() {
        return imageURI;
    }

    public void setImageURI(String imageURI) {
        this.imageURI = imageURI;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getText() {
        return packageName + "\n" + price;
    }
}
