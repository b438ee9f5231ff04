// Stand-in for the AMap search SDK's PoiSearch: keyword, city and distance search over the place file.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceFile;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	/** rCode when the place file cannot be read (the SDK's network error). */
	static final int ERROR_NETWORK = 27;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {
		private final String query;
		private final String category;
		private final String city;
		private int pageSize = 20;
		private int pageNum = 0;

		public Query(String query, String category, String city) {
			this.query = query;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	public static class SearchBound {
		private final LatLonPoint center;
		private final int radius;
		/** Results within a bound always come nearest first. */
		public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
			this.center = center;
			this.radius = radiusInMeters;
		}
	}

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void searchPOIAsyn() {
		PoiResult result;
		int rCode = 0;
		try {
			// search() runs on the calling thread; only the callback is posted to the main looper,
			// unlike the SDK's worker-thread search.
			result = search();
		} catch (IOException e) {
			result = null;
			rCode = ERROR_NETWORK;
		}
		final PoiResult delivered = result;
		final int code = rCode;
		handler.post(() -> {
			if (listener != null) {
				listener.onPoiSearched(delivered, code);
			}
		});
	}

	private PoiResult search() throws IOException {
		List<PlaceFile.Place> found = bound == null ? PlaceFile.places()
				: PlaceFile.near(bound.center.getLatitude(), bound.center.getLongitude(), bound.radius);
		List<PlaceFile.Place> hits = new ArrayList<PlaceFile.Place>();
		List<SuggestionCity> suggestions = new ArrayList<SuggestionCity>();
		List<String> suggested = new ArrayList<String>();
		for (PlaceFile.Place p : found) {
			if (!p.matches(query.query) || (query.category != null && query.category.length() > 0
					&& !p.type.contains(query.category))) {
				continue;
			}
			if (p.inCity(query.city)) {
				hits.add(p);
			} else if (!suggested.contains(p.city)) {
				suggested.add(p.city);
				suggestions.add(new SuggestionCity(p.city));
			}
		}
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		// Page n of size s holds hits n*s to n*s+s-1, so pageNum 1 with size 20 gives hits 20 to
		// 39; a negative start gives an empty page.
		for (int i = query.pageNum * query.pageSize; i >= 0 && i < hits.size()
				&& i < (query.pageNum + 1) * query.pageSize; i++) {
			page.add(hits.get(i).toPoiItem());
		}
		return new PoiResult(query, page.isEmpty() ? null : page, hits.isEmpty() ? suggestions : null);
	}
}
