// Stands in for Gson as the shrunk code calls it: the station it reads back lost its Class argument.
package json;

import com.google.gson.Gson;

import model.Station;

public class JsonParser {
    public String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public Object fromJson(String json) {
        return new Gson().fromJson(json, Station.class);
    }
}
