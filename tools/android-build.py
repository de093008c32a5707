#!/usr/bin/env python3
"""Android side of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar
   go straight into target/classes (Maven puts no AAR on a class path); its res/ is copied to
   target/aar-res/<name>, edited where Debian's aapt (aapt1) can't read it.
2. Links src/main/res and the AAR resources with aapt against framework-res.apk into
   target/resources.ap_ (read by Robolectric through test_config.properties), with src/main/assets.
3. Writes R classes from aapt's R.txt: the app package and the project's module packages get every
   symbol; each library package gets the symbols of its own R.txt.
4. Builds the native stand-ins of stubs/native with gcc into target/native.
Usage: android-build.py <project dir> <target dir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "br.com.welvanix.branovia.sp"
MODULE_PACKAGES = [
    "br.com.branovia.camerax", "br.com.branovia.cadastro", "br.com.branovia.stream",
    "br.com.branovia.updater", "br.com.branovia.utils", "br.com.branovia.app.vp_libantifraude",
    "br.com.welvanix.libreconhecimento", "com.app.progreswheelview",
]
# android attributes newer than API 29 that aapt1 can't link: dropped from the copies, put back into R
NEW_ANDROID_ATTRS = {"lStar": 0x01010647}

AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
AAR_RES = os.path.join(TARGET, "aar-res")
R_SRC = os.path.join(TARGET, "generated-sources", "r")


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return p.stdout


def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for info in z.infolist():
            name = info.filename
            if name.endswith("/") or name.upper() == "META-INF/MANIFEST.MF":
                continue
            if name.startswith("META-INF/") and name.endswith((".SF", ".RSA", ".DSA")):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(info))


def patch_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    for a in NEW_ANDROID_ATTRS:
        text = re.sub(r'\s*<attr name="android:%s"\s*/>' % a, "", text)
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % a, "", text)
    return text


def inline_macros(res_dir):
    macros = {}
    for f in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        t = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for f in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        t = open(f, encoding="utf-8").read()
        n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
        n = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), n)
        if n != t:
            open(f, "w", encoding="utf-8").write(n)


def copy_res(z, name):
    dest = os.path.join(AAR_RES, name)
    shutil.rmtree(dest, ignore_errors=True)
    for info in z.infolist():
        if not info.filename.startswith("res/") or info.filename.endswith("/"):
            continue
        parts = info.filename.split("/")
        folder = parts[1]
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) > 30:
            continue
        out = os.path.join(dest, *parts[1:])
        os.makedirs(os.path.dirname(out), exist_ok=True)
        data = z.read(info)
        if out.endswith(".xml"):
            t = data.decode("utf-8")
            if folder.startswith("values"):
                t = patch_values(t)
            else:
                t = t.replace('"@id/', '"@+id/')
                for a in NEW_ANDROID_ATTRS:
                    t = re.sub(r'\s*android:%s="[^"]*"' % a, "", t)
            data = t.encode("utf-8")
        with open(out, "wb") as f:
            f.write(data)
    if os.path.isdir(dest):
        inline_macros(dest)
        return dest
    return None


def unpack_aars():
    libs = []  # (package, R.txt text)
    res_dirs = []
    os.makedirs(CLASSES, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            stamp = os.path.join(TARGET, "aar-stamps", name)
            if not os.path.exists(stamp):
                if "classes.jar" in names:
                    unpack_jar(z.read("classes.jar"), CLASSES)
                for n in names:
                    if n.startswith("libs/") and n.endswith(".jar"):
                        unpack_jar(z.read(n), CLASSES)
                d = copy_res(z, name)
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, "w").write(d or "")
            d = open(stamp).read()
            if d:
                res_dirs.append(d)
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
            if rtxt.strip():
                libs.append((pkg, rtxt))
    return libs, res_dirs


def app_res():
    """aapt1 has no navigation type: link a copy of src/main/res whose navigation/*.xml sit in xml/.
    Returns (res dir, navigation graph names)."""
    src = os.path.join(BASE, "src/main/res")
    nav = os.path.join(src, "navigation")
    if not os.path.isdir(nav):
        return src, []
    dest = os.path.join(TARGET, "app-res")
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(src, dest, ignore=lambda d, names: ["navigation"] if d == src else [])
    os.makedirs(os.path.join(dest, "xml"), exist_ok=True)
    names = []
    for f in sorted(glob.glob(os.path.join(nav, "*.xml"))):
        shutil.copy(f, os.path.join(dest, "xml", os.path.basename(f)))
        names.append(os.path.basename(f)[:-4])
    return dest, names


def link(res_dirs, res):
    gen = os.path.join(TARGET, "aapt-gen")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--max-res-version", "30", "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-S", res]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--output-text-symbols", gen, "-F", os.path.join(TARGET, "resources.ap_")]
    run(cmd)
    return open(os.path.join(gen, "R.txt"), encoding="utf-8").read()


def parse_rtxt(text):
    """{(type, name): value} with styleable arrays as lists of ints."""
    syms = {}
    for line in text.splitlines():
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        if kind == "int[]":
            syms[(typ, name)] = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]
        else:
            syms[(typ, name)] = int(value, 0)
    return syms


def restore_new_attrs(linked, lib_syms_list):
    """Put android attrs that aapt1 dropped back into styleable arrays (sorted) and renumber."""
    for _, lib in lib_syms_list:
        for (typ, name), val in lib.items():
            if typ != "styleable" or isinstance(val, list):
                continue
            for a, attr_id in NEW_ANDROID_ATTRS.items():
                if not name.endswith("_android_" + a):
                    continue
                arr_name = name[: -len("_android_" + a)]
                arr = linked.get(("styleable", arr_name))
                if arr is None or attr_id in arr or ("styleable", name) in linked:
                    continue
                old = list(arr)
                arr.append(attr_id)
                arr.sort()
                linked[("styleable", arr_name)] = arr
                # renumber the index fields of this styleable
                for key in list(linked):
                    t, n = key
                    idx = linked[key]
                    if t == "styleable" and n.startswith(arr_name + "_") and not isinstance(idx, list) and idx < len(old):
                        linked[key] = arr.index(old[idx])
                linked[("styleable", name)] = arr.index(attr_id)


def write_r(pkg, names, linked):
    by_type = {}
    for (typ, name) in names:
        by_type.setdefault(typ, []).append(name)
    out = ["package %s;" % pkg, "", "public final class R {", "  private R() {}"]
    for typ in sorted(by_type):
        out.append("  public static final class %s {" % typ)
        out.append("    private %s() {}" % typ)
        for name in sorted(set(by_type[typ])):
            val = linked.get((typ, name), 0)
            if isinstance(val, list):
                out.append("    public static final int[] %s = { %s };" % (name, ", ".join("0x%08x" % v for v in val)))
            else:
                out.append("    public static final int %s = 0x%08x;" % (name, val))
        out.append("  }")
    out.append("}")
    d = os.path.join(R_SRC, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("\n".join(out) + "\n")


def build_native():
    src = os.path.join(BASE, "stubs", "native")
    out = os.path.join(TARGET, "native")
    os.makedirs(out, exist_ok=True)
    java_home = os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    for c in sorted(glob.glob(os.path.join(src, "*.c"))):
        lib = os.path.join(out, "lib%s.so" % os.path.basename(c)[:-2])
        run(["gcc", "-shared", "-fPIC", "-O2", "-I", os.path.join(java_home, "include"),
             "-I", os.path.join(java_home, "include", "linux"), "-o", lib, c]
            + (["-ljpeg"] if c.endswith("native-lib.c") else []))


def main():
    # the sources are copied afresh by maven-resources-plugin: no file left out may linger from an earlier copy
    shutil.rmtree(os.path.join(TARGET, "app-src"), ignore_errors=True)
    shutil.rmtree(os.path.join(TARGET, "kotlin-classes"), ignore_errors=True)
    libs, res_dirs = unpack_aars()
    res, nav_graphs = app_res()
    linked = parse_rtxt(link(res_dirs, res))
    for name in nav_graphs:  # R.navigation.* name the graphs linked as xml resources
        linked[("navigation", name)] = linked[("xml", name)]
    shutil.rmtree(R_SRC, ignore_errors=True)
    lib_syms = [(pkg, parse_rtxt(t)) for pkg, t in libs]
    restore_new_attrs(linked, lib_syms)
    all_names = list(linked.keys())
    for pkg in [APP_PACKAGE] + MODULE_PACKAGES:
        write_r(pkg, all_names, linked)
    done = set([APP_PACKAGE] + MODULE_PACKAGES)
    merged = {}
    for pkg, syms in lib_syms:
        merged.setdefault(pkg, set()).update(syms.keys())
    for pkg, names in merged.items():
        if pkg not in done:
            write_r(pkg, names, linked)
    build_native()


if __name__ == "__main__":
    main()
