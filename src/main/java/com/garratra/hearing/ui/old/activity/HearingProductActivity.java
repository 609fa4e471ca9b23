/*
 * Shows a paged list of hearing aid products fetched from the server and lets the user narrow it
 * by brand, series, model and price. On create, buildBrands loads the brand-series-model hierarchy
 * into brandModel and loadProducts requests page 1. Picker choices only write names and ids into
 * TextViews. loadProducts reads those views back when the top-bar button reloads from page 1.
 * Scrolling to the end while hasMore is set advances pageIndex and appends the next page, and a
 * failed request steps pageIndex back. hearingProducts and productImageUrls grow in step, so a row
 * position also indexes its image URL.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.HearingAidProductModel;
import com.garratra.hearing.model.entity.ProductBrandModel;
import com.garratra.hearing.model.entity.ProductBrands;
import com.garratra.hearing.model.entity.ProductModels;
import com.garratra.hearing.model.entity.ProductSeries;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.HearingAidProductAdapter;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.HearingDataUtil;
import com.garratra.hearing.util.JsonResponseParser;
import com.garratra.hearing.util.PopupSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Acts as its own click listener for the four filter rows and the top bar, and as the list's
 * scroll listener for paging.
 */
public class HearingProductActivity extends CommonActivity implements View.OnClickListener, AbsListView.OnScrollListener {

	private Context context;
	private ListView listView;
	private HearingAidProductAdapter adapter;
	/**
	 * Rows shown by the adapter: cleared only when a page-1 response arrives, otherwise appended
	 * to.
	 */
	private List<HearingAidProductModel> hearingProducts; // 助听器
	/**
	 * Full image URLs, SERVER_URL plus each product's img path, added in the same order as
	 * hearingProducts so index i matches row i.
	 */
	private ArrayList<String> productImageUrls; // 图片地址
	/**
	 * Starts as an empty model and is replaced when the getBrand response is parsed; the option
	 * builders read whatever it holds at click time.
	 */
	private ProductBrandModel brandModel; // 品牌与系列、型号的关系

	private RelativeLayout brandLayout, seriesLayout, modelLayout, priceLayout;
	private TextView brandNameText, seriesNameText, modelNameText,
			priceNameText;
	/**
	 * Hold the selected ids; loadProducts sends no filter for a level whose text is empty or "0",
	 * the id of the 全部 option.
	 */
	private TextView brandIdText, seriesIdText, modelIdText;

	private PopupSelector optionPicker;

	private View footerView;
	/**
	 * Changed only through setLoadMoreVisible; the scroll listener requests another page only
	 * while it is true.
	 */
	private boolean hasMore = true;
	/**
	 * 1-based page number sent as "page"; pageSize is sent as "rows" and also decides whether a
	 * full page means more may follow.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;

	/**
	 * A message with what 0 carries a row position in arg1 and opens the image viewer at that
	 * position; the adapter receives this handler in setupContent.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				int position = msg.arg1;
				HearingDataUtil.openImageViewer(context, productImageUrls,
						position);
			}

		}

	};

	/**
	 * setupLayout must run first because setupContent looks up views in the content view it sets.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout();
		setupContent();
	}

	private void setupLayout() {
		context = HearingProductActivity.this;
		View root = LayoutInflater.from(context).inflate(
				R.layout.hearingaid_product, null);
		setContentView(root);
		initData(root);
		// The top-bar right button labelled here is the one onClick treats as the reload trigger.
		setTopBarRight("筛选", -1);
		setTopBarTitle(getResources().getStringArray(R.array.hearingAid_array)[3]);
		doubleBackExit = false;

	}

	private void setupContent() {
		footerView = LayoutInflater.from(context).inflate(
				R.layout.common_loadmore_view, null);
		// Hidden until a full page arrives, so a short first page shows no loading row.
		footerView.setVisibility(View.GONE);
		hearingProducts = new ArrayList<HearingAidProductModel>();
		productImageUrls = new ArrayList<String>();
		brandModel = new ProductBrandModel();
		listView = (ListView) findViewById(R.id.listView);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView);
		adapter = new HearingAidProductAdapter(context, hearingProducts, handler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The footer row's position equals the number of products, so this check keeps a
				// footer tap from indexing past productImageUrls.
				if (position < productImageUrls.size()) {
					HearingDataUtil.openImageViewer(context, productImageUrls, position);
				}
			}
		});
		listView.setOnScrollListener(this);
		buildBrands(); // 开启时从服务器获取品牌与系列与产品的三级关联

		/** PopupSelector载入 */
		optionPicker = new PopupSelector();

		/** 获取选项控件 */
		brandLayout = (RelativeLayout) findViewById(R.id.product_brand);
		brandLayout.setOnClickListener(this);
		seriesLayout = (RelativeLayout) findViewById(R.id.product_series);
		seriesLayout.setOnClickListener(this);
		modelLayout = (RelativeLayout) findViewById(R.id.product_model);
		modelLayout.setOnClickListener(this);
		priceLayout = (RelativeLayout) findViewById(R.id.product_price);
		priceLayout.setOnClickListener(this);
		brandNameText = (TextView) findViewById(R.id.product_brand_name);
		seriesNameText = (TextView) findViewById(R.id.product_series_name);
		modelNameText = (TextView) findViewById(R.id.product_model_name);
		priceNameText = (TextView) findViewById(R.id.product_price_name);
		brandIdText = (TextView) findViewById(R.id.product_brand_id);
		seriesIdText = (TextView) findViewById(R.id.product_series_id);
		modelIdText = (TextView) findViewById(R.id.product_model_id);
		// Runs after the id and name views are found because loadProducts reads them; it fetches
		// page 1 with whatever the filter views hold at first.
		loadProducts();
	}

	/**
	 * Picker choices only update the views. Data is reloaded only from the top-bar button, which
	 * resets to page 1 so the response replaces the list.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topBar_right_layout:
			pageIndex = 1;
			loadProducts();
			break;
		case R.id.product_brand: // 品牌筛选
			optionPicker.show(context, brandLayout, buildBrandOptions(),
					new PopupSelector.SelectListener() {

						@Override
						public void onSelect(String text) {
							// Options are built as "name--id": index 0 is the shown name and index
							// 1 the id, so choosing 全部--0 stores id "0".
							String brandName = text.split("--")[0];
							String brandId = text.split("--")[1];
							brandNameText.setText(brandName);
							brandIdText.setText(brandId);
						}
					});
			break;
		// Series options depend on the brand name currently shown, so choosing a brand narrows the
		// series list the next time it opens.
		case R.id.product_series:
			optionPicker.show(context, seriesLayout, buildSeriesOptions(),
					new PopupSelector.SelectListener() {

						@Override
						public void onSelect(String text) {
							String seriesName = text.split("--")[0];
							String seriesId = text.split("--")[1];
							seriesIdText.setText(seriesId);
							seriesNameText.setText(seriesName);
						}
					});
			break;
		case R.id.product_model:
			optionPicker.show(context, modelLayout, buildModelOptions(),
					new PopupSelector.SelectListener() {

						@Override
						public void onSelect(String text) {
							String modelName = text.split("--")[0];
							String modelId = text.split("--")[1];
							modelIdText.setText(modelId);
							modelNameText.setText(modelName);
						}
					});
			break;
		case R.id.product_price:
			optionPicker.show(context, priceLayout, buildPriceOptions(),
					new PopupSelector.SelectListener() {

						@Override
						public void onSelect(String text) {
							// Price options carry no "--", so index 0 is the whole label, e.g.
							// "2000-5000".
							String price = text.split("--")[0];
							priceNameText.setText(price);
						}
					});
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the request from the filter views and posts it with a loading indicator. On success
	 * the response goes to handleProductResponse; a server-reported error or a transport failure
	 * undoes a page advance, so the next scroll asks for the same page again.
	 */
	public void loadProducts() {
		RequestParams params = new RequestParams();
		String brandId = brandIdText.getText().toString().trim();
		String seriesId = seriesIdText.getText().toString().trim();
		String modelId = modelIdText.getText().toString().trim();
		if (!TextUtils.isEmpty(brandId) && !brandId.equals("0")) {
			params.put("brand", brandId);
		}
		if (!TextUtils.isEmpty(seriesId) && !seriesId.equals("0")) {
			params.put("series", seriesId);
		}
		if (!TextUtils.isEmpty(modelId) && !modelId.equals("0")) {
			params.put("model", modelId);
		}
		String priceName = priceNameText.getText().toString().trim();
		// Any label other than 价格 adds price bounds. For "1000-2000" the split gives gt_price
		// "2000" and lt_price "1000". "5000以上" sends only lt_price 5000.
		if (!priceName.equals("价格")) {
			if (priceName.contains("以上")) {
				params.put("lt_price", "5000");
			} else {
				params.put("gt_price", priceName.split("-")[1]);
				params.put("lt_price", priceName.split("-")[0]);
			}

		}
		params.put("page", pageIndex);
		params.put("rows", pageSize);
		HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/getHearingProduct",
				new DefaultResponseCallback() {

					@Override
					public void onSuccessModel(ResponseModel responseModel,
							String reason, int reasonCode) {
						if (reasonCode == 0) { // 请求成功
							handleProductResponse(responseModel);
						} else {// 服务器已知错误
							// Only pages past the first are stepped back, so pageIndex never drops
							// below 1.
							if (pageIndex > 1) {
								pageIndex--;
							}
							CommonUtils.showToast(context, reason);
						}
					}

					@Override
					public void onFailureString(String error, int type) {
						if (pageIndex > 1) {
							pageIndex--;
						}
					}
				});
	}

	/**
	 * A page-1 response replaces the list and later pages append to it; the footer and hasMore are
	 * then set from the size of the page.
	 */
	public void handleProductResponse(ResponseModel responseModel) {
		if (pageIndex == 1) {
			hearingProducts.clear();
			productImageUrls.clear();
		}
		Vector<HashMap<String, Object>> vector = responseModel.getMaps();
		if (vector != null && vector.size() > 0) {
			for (int i = 0; i < vector.size(); i++) {
				HashMap<String, Object> map = vector.get(i);
				HearingAidProductModel hModel = new HearingAidProductModel();
				hModel.setHearing_product_id((String) map.get("id"));
				hModel.setHearing_product_name((String) map.get("name"));
				String productUrl = (String) map.get("img");
				hModel.setHearing_product_url(productUrl);
				hModel.setHearing_product_price((String) map.get("price"));
				/**
				 * 获取型号的名称
				 */
				Map modelMap = JsonResponseParser.parse((String) map.get("model")).getMap();
				// The row's model field is itself a JSON string, and only the name is taken from
				// it.
				hModel.setHearing_product_model((String) modelMap.get("name"));
				hearingProducts.add(hModel);
				// Kept in step with hearingProducts so row i opens image i.
				productImageUrls.add(AppConfig.SERVER_URL + productUrl);

			}

			// With pageSize 10, a page of 10 rows keeps the footer and paging on; a page of 7
			// hides the footer and stops further requests.
			if (vector.size() >= pageSize) { // 还有更多
				setLoadMoreVisible(true);
			} else {
				setLoadMoreVisible(false);
			}
			// Reassigns the same list the adapter was built with, then redraws.
			adapter.products = hearingProducts;
			adapter.notifyDataSetChanged();
			return;
		} else {
			// An empty later page turns paging off. pageIndex stays advanced, but with hasMore
			// false no further page is requested until a reload resets it to 1.
			if (pageIndex > 1) {
				CommonUtils.showToast(context,
						getString(R.string.data_more_no));
				setLoadMoreVisible(false);
				return;
			} else {
				// The list was already cleared for page 1, so the adapter redraws with no rows.
				CommonUtils.showToast(context, "未搜索到相应的产品");
				setLoadMoreVisible(false);
				adapter.products = hearingProducts;
				adapter.notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * 设置加载更多是否可能
	 */
	public void setLoadMoreVisible(boolean visible) {
		// Keeps hasMore and the footer's visibility in step, so the footer shows exactly when
		// another page may be requested.
		if (visible) {
			hasMore = true;
			footerView.setVisibility(View.VISIBLE);
		} else {
			hasMore = false;
			footerView.setVisibility(View.GONE);
		}
	}

	/********************************************************************************/
	/*********************************************** 品牌系列型号起始
	 * 
	 ************************************************************************************/
	/**
	 * 建立品牌、系列、型号三级关联
	 */
	public void buildBrands() {
		// Posts with no parameters; the raw response string, not a parsed ResponseModel, goes to
		// parseBrands.
		RequestParams params = new RequestParams();
		HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/getBrand",
				new DefaultResponseCallback() {

					@Override
					public void onSuccessString(String response) {
						super.onSuccessString(response);
						parseBrands(response);
					}

					@Override
					public void onStart() {
						super.onStart();
					}
				});

	}

	/**
	 * Replaces brandModel as a whole, so option builders called afterwards see the server's
	 * hierarchy.
	 */
	public void parseBrands(String response) {
		brandModel = (ProductBrandModel) JsonResponseParser
				.parseBrandResult(response);
	}

	/**
	 * 获取品牌列表
	 */
	public List<String> buildBrandOptions() {
		// 全部--0 comes first; its id 0 makes loadProducts send no brand filter.
		List<String> options = new ArrayList<String>();
		List<ProductBrands> brands = brandModel.getBrandsLists();
		options.add("全部--0");
		if (brands != null) {
			for (int i = 0; i < brands.size(); i++) {
				options.add(brands.get(i).getBrandName() + "--"
						+ brands.get(i).getBrandId());
			}
		}
		return options;
	}

	/**
	 * 获取系列列表
	 */
	public List<String> buildSeriesOptions() {
		// getMapSeries is keyed by brand name, not id. When the brand row shows 全部 or 品牌, the
		// series of every brand are listed in brand order.
		String brand = brandNameText.getText().toString().trim();
		List<String> options = new ArrayList<String>();
		options.add("全部--0");
		if (brand.equals("全部") || brand.equals("品牌")) {
			List<ProductBrands> brandList = brandModel.getBrandsLists();
			for (int i = 0; i < brandList.size(); i++) {
				String item = brandList.get(i).getBrandName();
				List<ProductSeries> productSeriesList = brandModel
						.getMapSeries().get(item);
				if (productSeriesList != null) {
					for (int j = 0; j < productSeriesList.size(); j++) {
						options.add(productSeriesList.get(j).getSeriesName()
								+ "--"
								+ productSeriesList.get(j).getSeriesId());
					}
				}
			}
		} else {
			List<ProductSeries> productSeriesList = brandModel.getMapSeries()
					.get(brand);
			if (productSeriesList != null) {
				for (int j = 0; j < productSeriesList.size(); j++) {
					options.add(productSeriesList.get(j).getSeriesName() + "--"
							+ productSeriesList.get(j).getSeriesId());
				}
			}
		}

		return options;
	}

	/**
	 * 获取型号列表
	 */
	public List<String> buildModelOptions() {
		// getMapModels is keyed by series name. With a series chosen, only its models are listed.
		// Otherwise the brand row decides whether the models of every brand's series or of one
		// brand's series are gathered.
		String series = seriesNameText.getText().toString().trim();
		List<String> options = new ArrayList<String>();
		options.add("全部--0");
		if (series.equals("全部") || series.equals("系列")) {
			String brand = brandNameText.getText().toString().trim();
			if (brand.equals("全部") || brand.equals("品牌")) {
				List<ProductBrands> brandList = brandModel.getBrandsLists();
				for (int i = 0; i < brandList.size(); i++) {
					String item = brandList.get(i).getBrandName();
					List<ProductSeries> productSeriesList = brandModel
							.getMapSeries().get(item);
					if (productSeriesList != null) {
						for (int j = 0; j < productSeriesList.size(); j++) {
							String seriesItem = productSeriesList.get(j)
									.getSeriesName();
							List<ProductModels> productModelList = brandModel
									.getMapModels().get(seriesItem);
							if (productModelList != null) {
								for (int k = 0; k < productModelList.size(); k++) {
									options.add(productModelList.get(k)
											.getModelsName()
											+ "--"
											+ productModelList.get(k)
													.getModelsId());
								}
							}
						}
					}
				}
			} else {
				String item = brandNameText.getText().toString().trim();
				List<ProductSeries> productSeriesList = brandModel
						.getMapSeries().get(item);
				if (productSeriesList != null) {
					for (int i = 0; i < productSeriesList.size(); i++) {
						String seriesItem = productSeriesList.get(i)
								.getSeriesName();
						List<ProductModels> productModelList = brandModel
								.getMapModels().get(seriesItem);
						if (productModelList != null) {
							for (int j = 0; j < productModelList.size(); j++) {
								options.add(productModelList.get(j)
										.getModelsName()
										+ "--"
										+ productModelList.get(j).getModelsId());
							}
						}
					}
				}
			}
		} else {
			List<ProductModels> productModelList = brandModel.getMapModels()
					.get(series);
			if (productModelList != null) {
				for (int j = 0; j < productModelList.size(); j++) {
					options.add(productModelList.get(j).getModelsName() + "--"
							+ productModelList.get(j).getModelsId());
				}
			}
		}
		return options;
	}

	/**
	 * 获取价格列表
	 */
	public List<String> buildPriceOptions() {
		// loadProducts parses these labels by splitting on "-" or by the 以上 suffix, so a new label
		// must follow one of these forms.
		List<String> options = new ArrayList<String>();
		options.add("1000-2000");
		options.add("2000-5000");
		options.add("5000以上");
		return options;
	}

	/********************************************************************************/
	/*********************************************** 品牌系列型号结束
	 * 
	 ************************************************************************************/

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Loads a page only once scrolling stops with the last position on screen, and getCount
	 * includes the footer row. pageIndex is advanced before loading so the request asks for the
	 * next page.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (hasMore) {
					pageIndex++;
					loadProducts();
				}
			}
		}
	}
}
