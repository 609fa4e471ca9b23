/*
 * Holds one product model's id and name as strings; ProductBrandModel.getModels formats each model
 * as name--id.
 */
package com.garratra.hearing.model.entity;

public class ProductModels {
    private String ModelsId;
    private String ModelsName;

    public String getModelsId() {
        return ModelsId;
    }

    public void setModelsId(String modelsId) {
        ModelsId = modelsId;
    }

    public String getModelsName() {
        return ModelsName;
    }

    public void setModelsName(String modelsName) {
        ModelsName = modelsName;
    }
}
