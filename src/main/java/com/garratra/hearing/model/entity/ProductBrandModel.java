package com.garratra.hearing.model.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the brand, series and model lists for a cascading product picker, and its static helpers
 * flatten them into display strings of the form name--id. The two maps are keyed by name, not id:
 * getSeries looks up mapSeries by brand name, and getModels looks up mapModels by series name. The
 * helpers treat "全部" (all), "品牌" (brand) and "系列" (series) as no filter and then walk every brand,
 * or every series of a brand. Each helper returns a new list and leaves the model unchanged.
 */
public class ProductBrandModel {
    //品牌列表
    private List<ProductBrands> brandsLists;
    //系列列表
    private Map<String,List<ProductSeries>> mapSeries;
    //机型列表
    private Map<String,List<ProductModels>> mapModels;

    public List<ProductBrands> getBrandsLists() {
        return brandsLists;
    }

    public void setBrandsLists(List<ProductBrands> brandsLists) {
        this.brandsLists = brandsLists;
    }

    public Map<String, List<ProductModels>> getMapModels() {
        return mapModels;
    }

    public void setMapModels(Map<String, List<ProductModels>> mapModels) {
        this.mapModels = mapModels;
    }

    public Map<String, List<ProductSeries>> getMapSeries() {
        return mapSeries;
    }

    public void setMapSeries(Map<String, List<ProductSeries>> mapSeries) {
        this.mapSeries = mapSeries;
    }

    /**
     * A brand named A with id 3 becomes "A--3"; a null brandsLists gives an empty list rather than
     * an error.
     */
    public static List<String> getBrands(ProductBrandModel productBrandModel) {
        List<String> brandList = new ArrayList<>();
        List<ProductBrands> pList = productBrandModel.getBrandsLists();
        if (pList != null) {
            for (int i = 0; i < pList.size(); i++) {
                brandList.add(pList.get(i).getBrandName() + "--" + pList.get(i).getBrandId());
            }
        }
        return brandList;
    }

    /**
     * brand must be non-null, and for the all case brandsLists and mapSeries must be set. Brands
     * with no map entry add nothing. For example, brand "A" mapped to series S1 (id 7) and S2 (id
     * 9) yields ["S1--7", "S2--9"], and two brands with the same name add their series twice.
     */
    public static List<String> getSeries(ProductBrandModel productBrandModel, String brand) {
        List<String> seriesList = new ArrayList<>();
        if (brand.equals("全部") || brand.equals("品牌")) {
            List<ProductBrands> pList = productBrandModel.getBrandsLists();
            for (int i = 0; i < pList.size(); i++) {
                String brandName = pList.get(i).getBrandName();
                List<ProductSeries> list = productBrandModel.getMapSeries().get(brandName);
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        seriesList.add(list.get(j).getSeriesName() + "--" + list.get(j).getSeriesId());
                    }
                }
            }
        }else {
            List<ProductSeries> list2 = productBrandModel.getMapSeries().get(brand);
            if (list2!= null){
                for (int i = 0; i < list2.size(); i++) {
                    seriesList.add(list2.get(i).getSeriesName()+"--"+list2.get(i).getSeriesId());
                }
            }
        }
        return seriesList;
    }

    /**
     * The series filter wins: when series names a real series, its models are returned and brand
     * is ignored. Otherwise brand picks either every brand or one brand's series, and each of
     * those series is then looked up in mapModels by name. Series and brand must be non-null.
     * Because the lookup is by name, two series that share a name under different brands map to
     * the same model list.
     */
    public static List<String> getModels(ProductBrandModel productBrandModel, String brand, String series) {
        List<String> modelList = new ArrayList<>();
        if (series.equals("全部")||series.equals("系列")){
            if (brand.equals("全部")||brand.equals("品牌")){
                List<ProductBrands> pLIst = productBrandModel.getBrandsLists();
                for (int i = 0; i < pLIst.size(); i++) {
                    String brandsName = pLIst.get(i).getBrandName();
                    List<ProductSeries> sList = productBrandModel.getMapSeries().get(brandsName);
                    if (sList!=null){
                        for (int j = 0; j < sList.size(); j++) {
                            String seriesName = sList.get(j).getSeriesName();
                            List<ProductModels> mList = productBrandModel.getMapModels().get(seriesName);
                            if (mList!=null){
                                for (int k = 0; k < mList.size(); k++) {
                                    modelList.add(mList.get(k).getModelsName()+"--"+mList.get(k).getModelsId());
                                }
                            }
                        }
                    }
                }
            }else {
                List<ProductSeries> sList = productBrandModel.getMapSeries().get(brand);
                if (sList!=null){
                    for (int j = 0; j < sList.size(); j++) {
                        String seriesName = sList.get(j).getSeriesName();
                        List<ProductModels> mList = productBrandModel.getMapModels().get(seriesName);
                        if (mList!=null){
                            for (int k = 0; k < mList.size(); k++) {
                                modelList.add(mList.get(k).getModelsName()+"--"+mList.get(k).getModelsId());
                            }
                        }
                    }
                }
            }
        }else {
            List<ProductModels> mList = productBrandModel.getMapModels().get(series);
            if (mList!=null){
                for (int i = 0; i < mList.size(); i++) {
                    modelList.add(mList.get(i).getModelsName()+"--"+mList.get(i).getModelsId());
                }
            }
        }
        return modelList;
    }
}
