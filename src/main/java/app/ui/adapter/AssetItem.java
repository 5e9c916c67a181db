/*
 * Value type naming one asset by file name, folder and title resource id, with equality and
 * hashing over all three fields.
 */
package app.ui.adapter;

public final class AssetItem {
    public final String assetName;
    public final String assetsFolder;
    public final int titleRes;

    public AssetItem(String assetName,  String assetsFolder,  int titleRes) {
        this.assetName = assetName;
        this.assetsFolder = assetsFolder;
        this.titleRes = titleRes;
    }

    @Override
    public boolean equals( java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.ui.adapter.AssetItem)) {
            return false;
        }
        app.ui.adapter.AssetItem item = (app.ui.adapter.AssetItem)obj;
        // A null assetName or assetsFolder on this object makes equals and hashCode throw
        // NullPointerException.
        if (!this.assetName.equals(item.assetName)) {
            return false;
        }
        if (!this.assetsFolder.equals(item.assetsFolder)) {
            return false;
        }
        return this.titleRes == item.titleRes;
    }

    @Override
    public int hashCode() {
        // Example: with assetName hash 1, assetsFolder hash 2 and titleRes 3, this gives
        // (1*31+2)*31 = 1023, then (1023+3)*31 = 31806. Equal items give equal hashes because
        // every field compared in equals is used here.
        int result = ((this.assetName.hashCode() * 31) + this.assetsFolder.hashCode()) * 31;
        // The image resource is always null and adds nothing to the hash.
        return (result + this.titleRes) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Item(assetName=");
        sb.append(this.assetName);
        sb.append(", assetsFolder=");
        sb.append(this.assetsFolder);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(", imgRes=");
        sb.append((Object)null);
        sb.append(')');
        return sb.toString();
    }
}
