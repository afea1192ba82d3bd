package unnamed;

import android.os.Bundle;

/** The neighbour circle's topic list: the JSON post of the family, whose reply goes back as text under "data". */
public class CircleListOperation extends JsonPostOperation {

	@Override
	public Bundle parseResponse(String jsonString) {
		Bundle bundle = new Bundle();
		bundle.putString("data", jsonString);
		return bundle;
	}
}
