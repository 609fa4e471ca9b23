/*
 * Searches hearing-aid products with cascading brand, series, model and price filters and a list
 * that loads more as it is scrolled. The chosen filter names and ids live in TextViews, and
 * loadProducts reads them back for each request, so those views are the filter state. Brand,
 * series and model options are built from filterData, which parseFilterData replaces, as name--id
 * strings whose selection writes both views. Pages of 10 are requested; onProductsLoaded clears on
 * page 1 and appends otherwise, and scrolling to the footer while hasMore is set asks for the next
 * page. products and imageUrls stay index-aligned for the image preview.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.adapter.ProductAdapter;
import com.garratra.hearing.entity.Brand;
import com.garratra.hearing.entity.FilterData;
import com.garratra.hearing.entity.Model;
import com.garratra.hearing.entity.Product;
import com.garratra.hearing.entity.ResponseData;
import com.garratra.hearing.entity.Series;
import com.garratra.hearing.http.HttpClient;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.FilterPopupHelper;
import com.garratra.hearing.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** 查询产品 */
public class HearingProductActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	Context context;
	private ListView listView;
	private ProductAdapter adapter;
	private List<Product> products;
	/**
	 * Full image URLs kept parallel to products, index for index, for the image preview.
	 */
	ArrayList<String> imageUrls;

	private RelativeLayout brandLayout;
	private RelativeLayout seriesLayout;
	private RelativeLayout modelLayout;
	private RelativeLayout priceLayout;

	TextView brandName;
	TextView seriesName;
	TextView modelName;
	TextView priceName;

	TextView brandId;
	TextView seriesId;
	TextView modelId;

	private FilterPopupHelper filterPopup;
	/**
	 * Starts empty so the option builders can run before any brand data is parsed.
	 */
	private FilterData filterData;
	private View loadMoreView;
	/**
	 * True while the last page came back full; it gates the scroll-triggered load.
	 */
	private boolean hasMore = true;
	private int page = 1;
	/**
	 * Rows per request; a page returning at least this many is taken to mean more may follow.
	 */
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		bindViews();
	}

	private void initContent() {
		context = this;
		View view = LayoutInflater.from(context).inflate(
				R.layout.hearingaid_product, null);
		setContentView(view);
		initData(view);
		setRightButton("筛选", -1);
		String title = getResources().getStringArray(R.array.hearingAid_array)[3];
		setTopTitle(title);
		defaultEnabled = false;
	}

	private void bindViews() {
		loadMoreView = (View) LayoutInflater.from(context).inflate(
				R.layout.common_loadmore_view, null);
		// The footer starts hidden and is shown only after a full page.
		loadMoreView.setVisibility(View.GONE);
		products = new ArrayList<Product>();
		imageUrls = new ArrayList<String>();
		filterData = new FilterData();

		listView = (ListView) findViewById(R.id.listView);
		// The footer row sits after all products, which is why the click handler checks the
		// position.
		listView.addFooterView(loadMoreView);
		adapter = new ProductAdapter(context, products, adapterHandler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ignores the footer row, whose position equals products.size().
				if (position >= products.size()) {
					return;
				}
				Intent intent = new Intent(context,
						HearingProductDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("product", products.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		listView.setOnScrollListener(this);
		// Brand data is requested first; until it is parsed the brand filter offers only the all
		// option.
		loadBrands();

		filterPopup = new FilterPopupHelper();

		brandLayout = (RelativeLayout) findViewById(R.id.product_brand);
		brandLayout.setOnClickListener(this);
		seriesLayout = (RelativeLayout) findViewById(R.id.product_series);
		seriesLayout.setOnClickListener(this);
		modelLayout = (RelativeLayout) findViewById(R.id.product_model);
		modelLayout.setOnClickListener(this);
		priceLayout = (RelativeLayout) findViewById(R.id.product_price);
		priceLayout.setOnClickListener(this);

		brandName = (TextView) findViewById(R.id.product_brand_name);
		seriesName = (TextView) findViewById(R.id.product_series_name);
		modelName = (TextView) findViewById(R.id.product_model_name);
		priceName = (TextView) findViewById(R.id.product_price_name);

		brandId = (TextView) findViewById(R.id.product_brand_id);
		seriesId = (TextView) findViewById(R.id.product_series_id);
		modelId = (TextView) findViewById(R.id.product_model_id);

		// Runs last because it reads the filter id and price views found just above.
		loadProducts();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topBar_right_layout:
			// The top-right filter button applies the current selections as a fresh search from
			// page 1.
			page = 1;
			loadProducts();
			break;
		case R.id.product_brand:
			filterPopup.show(context, brandLayout, getBrandOptions(),
					new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Each option view's tag holds a name--id string; for example "全部--0"
							// gives the name 全部 and the id 0, and loadProducts leaves an id of 0
							// out of the request.
							String name = (String) view.getTag();
							String[] info = name.split("--");
							brandName.setText(info[0]);
							brandId.setText(info[1]);

							// Changing brand resets series and model to their placeholders and id
							// 0, so a series or model left from another brand is not sent.
							seriesName.setText("系列");
							modelName.setText("型号");
							seriesId.setText("0");
							modelId.setText("0");

							filterPopup.dismiss();
						}
					});
			break;
		case R.id.product_series:
			filterPopup.show(context, seriesLayout, getSeriesOptions(),
					new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							String name = (String) view.getTag();
							String[] info = name.split("--");
							seriesName.setText(info[0]);
							seriesId.setText(info[1]);

							// A new series likewise resets the model.
							modelName.setText("型号");
							modelId.setText("0");

							filterPopup.dismiss();
						}
					});
			break;
		case R.id.product_model:
			filterPopup.show(context, modelLayout, getModelOptions(),
					new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							String name = (String) view.getTag();
							String[] info = name.split("--");
							modelName.setText(info[0]);
							modelId.setText(info[1]);

							filterPopup.dismiss();
						}
					});
			break;
		case R.id.product_price:
			filterPopup.show(context, priceLayout, getPriceOptions(),
					new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Price options contain no --, so info[0] is the whole range text,
							// such as 1000-2000.
							String name = (String) view.getTag();
							String[] info = name.split("--");
							priceName.setText(info[0]);

							filterPopup.dismiss();
						}
					});
			break;

		default:
			break;
		}
	}

	public void loadProducts() {
		ak params = new ak();
		// Empty or 0 ids mean no filter and are left out of the request.
		String brand = brandId.getText().toString().trim();
		String series = seriesId.getText().toString().trim();
		String model = modelId.getText().toString().trim();
		if (!TextUtils.isEmpty(brand) && !brand.equals("0")) {
			params.a("brand", brand);
		}
		if (!TextUtils.isEmpty(series) && !series.equals("0")) {
			params.a("series", series);
		}
		if (!TextUtils.isEmpty(model) && !model.equals("0")) {
			params.a("model", model);
		}

		String price = priceName.getText().toString().trim();
		// The placeholder 价格 means no price filter. For "2000-5000" the split puts 5000 into
		// gt_price and 2000 into lt_price; "5000以上" sends only lt_price 5000.
		if (!price.equals("价格")) {
			if (price.contains("以上")) {
				params.a("lt_price", "5000");
			} else {
				params.a("gt_price", price.split("-")[1]);
				params.a("lt_price", price.split("-")[0]);
			}
		}
		params.a("page", page);
		params.a("rows", pageSize);

		HttpClient.post(context, params, "http://203.0.113.10:8080/tlyht/user/getHearingProduct",
				new ProductListCallback(this));
	}

	public void onProductsLoaded(ResponseData data) {
		// Page 1 clears both lists together so imageUrls stays aligned with products.
		if (page == 1) {
			products.clear();
			imageUrls.clear();
		}

		Vector<HashMap<String, Object>> list = data.getDataList();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				HashMap<String, Object> map = list.get(i);
				Product product = new Product();
				product.setId((String) map.get("id"));
				product.setName((String) map.get("name"));
				String img = (String) map.get("img");
				product.setImage(img);
				product.setPrice((String) map.get("price"));
				// Each row must carry a model object whose name is copied to the product; without
				// one modelMap is null and the get throws.
				Object obj = map.get("model");
				Map<?, ?> modelMap = (Map<?, ?>) obj;
				product.setModelName((String) modelMap.get("name"));

				products.add(product);
				// Image paths are relative and get the server base address prefixed for the
				// preview.
				imageUrls.add("http://203.0.113.10:8080" + img);
			}
			// A full page of 10 or more keeps loading enabled; a shorter page hides the footer and
			// stops further scroll loads.
			if (list.size() >= pageSize) {
				setLoadMoreVisible(true);
			} else {
				setLoadMoreVisible(false);
			}
			adapter.list = products;
			adapter.notifyDataSetChanged();
		} else {
			// Past page 1 an empty response means the end, so loading stops with a toast; on page
			// 1 the cleared list is shown with a no-products toast.
			if (page > 1) {
				AppUtils.showToast(context, getString(R.string.data_more_no));
				setLoadMoreVisible(false);
			} else {
				AppUtils.showToast(context, "未搜索到相应的产品");
				adapter.list = products;
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Keeps hasMore and the footer's visibility in step.
	 */
	public void setLoadMoreVisible(boolean yes) {
		if (yes) {
			hasMore = true;
			loadMoreView.setVisibility(View.VISIBLE);
		} else {
			hasMore = false;
			loadMoreView.setVisibility(View.GONE);
		}
	}

	/** 加载品牌信息 */
	public void loadBrands() {
		ak params = new ak();
		HttpClient.post(context, params,
				"http://203.0.113.10:8080/tlyht/user/getBrand",
				new BrandListCallback(this));
	}

	/** 解析 */
	public void parseFilterData(String data) {
		// Replaces the whole filter data; the cast requires parseBrandFilter to return a
		// FilterData.
		filterData = (FilterData) JsonUtil.parseBrandFilter(data);

	}

	/** [品牌]筛选器数据源 */
	public List<String> getBrandOptions() {
		// The list always starts with 全部--0 so the brand filter can be cleared; a null brand list
		// yields only that option.
		List<String> options = new ArrayList<String>();
		List<Brand> brandList = filterData.getBrands();
		options.add("全部" + "--0");
		if (brandList != null) {
			for (int i = 0; i < brandList.size(); i++) {
				options.add(brandList.get(i).getName() + "--"
						+ brandList.get(i).getId());
			}
		}
		return options;
	}

	/** [系列]筛选器数据源 */
	public List<String> getSeriesOptions() {
		String bName = brandName.getText().toString().trim();
		List<String> options = new ArrayList<String>();
		options.add("全部" + "--" + "0");
		// Brand name 全部 or the placeholder 品牌 means no brand is chosen, so series of every brand
		// are listed in brand order; otherwise the series map is looked up by brand name, not id.
		if (bName.equals("全部") || bName.equals("品牌")) {
			List<Brand> brandList = filterData.getBrands();
			for (int i = 0; i < brandList.size(); i++) {
				String name = brandList.get(i).getName();
				List<Series> seriesList = (List<Series>) filterData.getSeriesMap().get(name);
				if (seriesList != null) {
					for (int j = 0; j < seriesList.size(); j++) {
						options.add(seriesList.get(j).getName() + "--"
								+ seriesList.get(j).getId());
					}
				}
			}
		} else {
			List<Series> seriesList = (List<Series>) filterData.getSeriesMap().get(bName);
			if (seriesList != null) {
				for (int i = 0; i < seriesList.size(); i++) {
					options.add(seriesList.get(i).getName() + "--"
							+ seriesList.get(i).getId());
				}
			}
		}

		return options;
	}

	/** [型号]筛选器数据源 */
	public List<String> getModelOptions() {
		String sName = seriesName.getText().toString().trim();
		List<String> options = new ArrayList<String>();
		options.add("全部" + "--" + "0");
		// Works like the series options one level deeper: a chosen series lists its models by
		// series name; with no series, the models of the chosen brand's series are listed, or
		// those of every brand's series when no brand is chosen.
		if (sName.equals("全部") || sName.equals("系列")) {
			String bName = brandName.getText().toString().trim();
			if (bName.equals("全部") || bName.equals("品牌")) {
				List<Brand> brandList = filterData.getBrands();
				for (int i = 0; i < brandList.size(); i++) {
					String name = brandList.get(i).getName();
					List<Series> seriesList = (List<Series>) filterData.getSeriesMap().get(name);
					if (seriesList != null) {
						for (int j = 0; j < seriesList.size(); j++) {
							String s_name = seriesList.get(j).getName();
							AppUtils.log("s_name=="+s_name);
							List<Model> modelList = (List<Model>) filterData.getModelMap().get(
									s_name);
							if (modelList != null) {
								for (int k = 0; k < modelList.size(); k++) {
									options.add(modelList.get(k).getName() + "--"
											+ modelList.get(k).getId());
								}
							}
						}
					}
				}

			} else {
				List<Series> seriesList = (List<Series>) filterData.getSeriesMap().get(bName);
				if (seriesList != null) {
					for (int i = 0; i < seriesList.size(); i++) {
						String s_name = seriesList.get(i).getName();
						AppUtils.log("s_name=="+s_name);
						List<Model> modelList = (List<Model>) filterData.getModelMap().get(
								s_name);
						if (modelList != null) {
							for (int j = 0; j < modelList.size(); j++) {
								options.add(modelList.get(j).getName() + "--"
										+ modelList.get(j).getId());
							}
						}
					}
				}

			}

		} else {
			List<Model> modelList = (List<Model>) filterData.getModelMap().get(sName);
			if (modelList != null) {
				for (int i = 0; i < modelList.size(); i++) {
					options.add(modelList.get(i).getName() + "--"
							+ modelList.get(i).getId());
				}
			}
		}
		return options;
	}

	/** [价格]筛选器数据源 */
	public List<String> getPriceOptions() {
		// Fixed ranges in the forms loadProducts either splits on - or recognizes by 以上.
		List<String> options = new ArrayList<String>();
		options.add("1000-2000");
		options.add("2000-5000");
		options.add("5000以上");
		return options;
	}

	/** listView 滑动事件 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires when scrolling stops with the last row, the footer, in view. With 10 products plus
		// the footer the count is 11, so the last visible position must be 10; the page then
		// advances and the next page is requested.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1)
				&& hasMore) {
			page++;
			loadProducts();
		}
	}

	/** listView 滑动事件 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	private Handler adapterHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The product adapter sends the clicked view id as what and the row position in arg1;
			// an image tap opens the preview with every loaded image URL, starting at that row,
			// which relies on imageUrls following products index for index.
			int position = msg.arg1;
			int clickEvent = msg.what;
			switch (clickEvent) {
			case R.id.adapter_product_buy:
				break;
			case R.id.adapter_product_image:
				Intent intent = new Intent(context, ImagePreviewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("currentPosition", position);
				bundle.putStringArrayList("imageUrls", imageUrls);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
}
