"""Joins the libraries' <application> children into the app's manifest, as Android's manifest
merger does for the parts Robolectric reads: components by name, their meta-data joined."""
import sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", "http://schemas.android.com/tools")
app_manifest, out, libraries = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_manifest)
application = tree.getroot().find("application")
by_name = {c.get(A + "name"): c for c in application}
for path in libraries:
    lib = ET.parse(path).getroot()
    for perm in lib.findall("uses-permission"):
        tree.getroot().insert(0, perm)
    lib_app = lib.find("application")
    for child in [] if lib_app is None else lib_app:
        name = child.get(A + "name")
        if name in by_name:
            known = {m.get(A + "name") for m in by_name[name]}
            by_name[name].extend(m for m in child if m.get(A + "name") not in known)
        else:
            by_name[name] = child
            application.append(child)
text = ET.tostring(tree.getroot(), encoding="unicode").replace("${applicationId}", "food.scanner")
open(out, "w").write(text)
