/*
 * Holds one saved favourite: part name, category id, description, '>>'-separated key path, figure
 * number, model id, language and a numeric id. Favourite rows and click listeners read these
 * through the getters.
 */
package unnamed;

public class FavouriteItem {

    private String partName;

    private String categoryId,description,keyPath,figNo,modelId,language;

    /**
     * Neither constructor sets this field, so it stays 0 until setId is called.
     */
    private int favouriteId ;

    /**
     * Leaves every string null and the id 0; setters fill the fields afterwards, but language has
     * no setter.
     */
    public FavouriteItem(){}

    public FavouriteItem( String partName, String categoryId,
                         String description, String keyPath,
                         String figNo,String modelId,String language
                        ){

        this.partName = partName;

        this.categoryId = categoryId;

        this.description = description;

        this.keyPath = keyPath;

        this.figNo = figNo;

        this.modelId =modelId;

        this.language = language;

    }

    public int getId() {
        return this.favouriteId;
    }

    public void setId(int id) {
        this.favouriteId = id;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPartName() {
        return this.partName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId  = categoryId ;
    }

    public String getCategoryId() {
        return this.categoryId ;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * The key path is split on '>>' by the favourites adapter and the open listener, which both
     * index fixed segments of it.
     */
    public void setKeyPath(String keyPath) {
        this.keyPath = keyPath;
    }

    public String getKeyPath() {
        return this.keyPath;
    }

    public void setFigNo(String figNo) {
        this.figNo = figNo;
    }

    public String getFigNo() {
        return this.figNo;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelId() {
        return this.modelId;
    }

    /**
     * Only the seven-argument constructor can give this a value.
     */
    public String getLanguage() {
        return this.language;
    }


}
