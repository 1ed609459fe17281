/*
 * Pairs a sensor kind with a list of RawDataDTO samples under the JSON keys sensorType and data.
 * The nested enum carries its own Gson adapter, so the kind travels as its plain string value.
 * Samples can be set as a whole list or appended one by one, and equality, hashing and the text
 * form cover both fields.
 */
package com.ixrevo.services.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The samples of one band sensor.
 */
public class SensorDataDTO {

  /**
   * Which sensor the samples come from.
   */
  @JsonAdapter(SensorTypeEnum.Adapter.class)
  public enum SensorTypeEnum {
    
    ACC("ACC"),
    
    GYRO("GYRO");

    private String value;

    SensorTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Exact, case-sensitive match on each constant's value; any other text, such as "acc", returns
     * null rather than throwing.
     */
    public static SensorTypeEnum fromValue(String text) {
      for (SensorTypeEnum b : SensorTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SensorTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SensorTypeEnum enumeration) throws IOException {
        // Writes the constant's string value, not its Java name, although for both constants here
        // the two are the same.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SensorTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Unknown strings pass through fromValue and so deserialize as a null sensorType.
        String value = jsonReader.nextString();
        return SensorTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("sensorType")
  private SensorTypeEnum sensorType = null;

  /**
   * Null until set or until addDataItem first runs; null and an empty list are not equal.
   */
  @SerializedName("data")
  private List<RawDataDTO> data = null;

  public SensorDataDTO sensorType(SensorTypeEnum sensorType) {
    this.sensorType = sensorType;
    return this;
  }

   /**
   * Get sensorType
   * @return sensorType
  **/
  @ApiModelProperty(value = "")
  public SensorTypeEnum getSensorType() {
    return sensorType;
  }

  public void setSensorType(SensorTypeEnum sensorType) {
    this.sensorType = sensorType;
  }

  public SensorDataDTO data(List<RawDataDTO> data) {
    // Stores the caller's list as is; no copy is made.
    this.data = data;
    return this;
  }

  public SensorDataDTO addDataItem(RawDataDTO dataItem) {
    // Creates the list on first append, so chaining such as new
    // SensorDataDTO().addDataItem(a).addDataItem(b) works without a prior setter call.
    if (this.data == null) {
      this.data = new ArrayList<RawDataDTO>();
    }
    this.data.add(dataItem);
    return this;
  }

   /**
   * Get data
   * @return data
  **/
  @ApiModelProperty(value = "")
  public List<RawDataDTO> getData() {
    return data;
  }

  public void setData(List<RawDataDTO> data) {
    this.data = data;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SensorDataDTO sensorDataDTO = (SensorDataDTO) o;
    // Enum constants compare by identity and the sample lists element by element in order.
    return Objects.equals(this.sensorType, sensorDataDTO.sensorType) &&
        Objects.equals(this.data, sensorDataDTO.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sensorType, data);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SensorDataDTO {\n");
    
    sb.append("    sensorType: ").append(toIndentedString(sensorType)).append("\n");
    // toIndentedString keeps multi-line list text aligned under the data label.
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
