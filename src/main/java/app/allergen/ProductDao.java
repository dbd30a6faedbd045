package app.allergen;

import app.db.entity.ProductEntity;
import app.db.entity.ProductHistoryEntity;

import flow.Flow;

import java.util.List;

/**
 * Product queries. Methods returning a Flow observe changes, while the others read or write once.
 */
public abstract class ProductDao {
    public abstract Flow<ProductEntity> observeProduct(String uuid);

    public abstract ProductEntity getProductByBarcode(String uuid);

    public abstract ProductEntity getProductByUuid(String uuid);

    public abstract Flow<List<ProductEntity>> observeSearchHistory(String query);

    public abstract Flow<List<ProductHistoryEntity>> observeHistory();

    public abstract Flow observeProductDetails(String query);

    public abstract void insertProduct(ProductEntity product);

    public abstract void deleteProduct(ProductEntity product);
}
