// Stands in for the Imoji SDK's io.imoji.sdk.response.CategoriesResponse (not served by Maven
// Central): the categories a listing found.
package io.imoji.sdk.response;

import io.imoji.sdk.objects.Category;

import java.util.List;

public class CategoriesResponse {
    private final List<Category> categories;

    public CategoriesResponse(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
