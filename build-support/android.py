#!/usr/bin/env python3
"""Android build step for Maven (no Gradle, no SDK): AAR classes, aapt resources and R classes.

usage: android.py <project dir>   (run by exec-maven-plugin at generate-sources, after
maven-dependency-plugin wrote target/aars-main.txt and target/aars-test.txt)

1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
   target/test-classes), merging META-INF/services;
2. runs Debian's aapt over src/main/res and the AARs' res/, with a public.xml made from the
   committed R.java so that every id keeps its value, and fails when aapt's ids differ;
3. writes one R class per library package (ids from aapt's R.txt) into target/generated-sources/r;
4. writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.pelvetro.weathermaster"

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
work = os.path.join(target, "android")


def aar_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unpack_classes(aar, out, services):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for jar in jars:
            tmp = os.path.join(work, "jar.tmp")
            with open(tmp, "wb") as f:
                f.write(z.read(jar))
            with zipfile.ZipFile(tmp) as j:
                for n in j.namelist():
                    if n.endswith("/"):
                        continue
                    if n.startswith("META-INF/services/"):
                        services.setdefault(n, []).append(j.read(n).decode())
                        continue
                    if n == "META-INF/MANIFEST.MF" or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA)$", n):
                        continue
                    dest = os.path.join(out, n)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with open(dest, "wb") as f:
                        f.write(j.read(n))


def write_services(out, services):
    for n, parts in services.items():
        dest = os.path.join(out, n)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        with open(dest, "w") as f:
            f.write("\n".join(p.strip() for p in parts) + "\n")


def extract_res(aar, index):
    """Copies an AAR's res/ for aapt v1; returns (res dir or None, package, R.txt lines)."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        package = None
        if "AndroidManifest.xml" in names:
            m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode())
            package = m.group(1) if m else None
        rtxt = z.read("R.txt").decode().splitlines() if "R.txt" in names else []
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res:
            return None, package, rtxt
        out = os.path.join(work, "res", str(index))
        for n in res:
            folder = n.split("/")[1]
            v = re.search(r"-v(\d+)", folder)
            if v and int(v.group(1)) > 29:
                continue
            dest = os.path.join(out, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            data = z.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                data = text.encode("utf-8")
            with open(dest, "wb") as f:
                f.write(data)
        return os.path.join(out, "res"), package, rtxt


def public_xml(r_java):
    """values/public.xml that pins every id of the committed R.java."""
    lines, kind = [], None
    for line in open(r_java):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static (?:final )?int (\w+) = (-?\d+);", line)
        if m and kind:
            name = m.group(1).replace("_", ".") if kind == "style" else m.group(1)
            lines.append(f'  <public type="{kind}" name="{name}" id="0x{int(m.group(2)) & 0xffffffff:08x}"/>')
    out = os.path.join(work, "public", "values")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    return os.path.dirname(out), lines


def strip_attr(res_dirs, attr):
    """Drops an android: attribute that framework-res (API 29) lacks from the libraries' xml."""
    pattern = re.compile(r'\s+android:{0}="[^"]*"|<item name="android:{0}"[^>]*>[^<]*</item>|<attr name="android:{0}"\s*/>'.format(attr))
    for d in res_dirs:
        walk = [(os.path.dirname(d), [], [os.path.basename(d)])] if d.endswith(".xml") else os.walk(d)
        for root, _, files in walk:
            for fn in files:
                if fn.endswith(".xml"):
                    p = os.path.join(root, fn)
                    text = open(p, encoding="utf-8").read()
                    new = pattern.sub("", text)
                    if new != text:
                        open(p, "w", encoding="utf-8").write(new)


def run_aapt(manifest, res_dirs, apk, gen):
    os.makedirs(gen, exist_ok=True)
    # aapt reads a copy: attributes newer than framework-res (e.g. dataExtractionRules) are dropped from it
    shutil.copy(manifest, os.path.join(work, "AndroidManifest.xml"))
    manifest = os.path.join(work, "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK, "-F", apk,
           "-J", gen, "--output-text-symbols", gen, "--no-version-vectors", "-m"]
    for d in res_dirs:
        cmd += ["-S", d]
    lib_dirs = res_dirs[2:] + [work + "/AndroidManifest.xml"]
    for _ in range(40):
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode == 0:
            return
        undefined = re.findall(r"Public symbol (\w+)/(\S+) declared here is not defined", r.stderr)
        if undefined:
            # R.java names resources that the app never uses (and that are not shipped): they keep no id.
            pub = os.path.join(res_dirs[1], "values", "public.xml")
            text = open(pub).read()
            for typ, name in undefined:
                text = text.replace(f'  <public type="{typ}" name="{name}" ', '  <!-- ')
            text = re.sub(r'  <!-- id="0x[0-9a-f]+"/>\n', "", text)
            open(pub, "w").write(text)
            continue
        missing = set(re.findall(r"attr 'android:(\w+)'|unable to find attribute android:(\w+)", r.stderr))
        missing = {a or b for a, b in missing}
        missing |= set(re.findall(r"No resource identifier found for attribute '(\w+)' in package 'android'", r.stderr))
        if not missing:
            sys.exit("aapt failed:\n" + r.stderr[-6000:])
        for attr in missing:
            strip_attr(lib_dirs, attr)
    sys.exit("aapt failed:\n" + r.stderr[-6000:])


def read_symbols(path):
    sym = {}
    for line in open(path):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            sym[(parts[1], parts[2])] = (parts[0], parts[3])
    return sym


def write_library_r(package, rtxt, sym, out_root):
    classes = {}
    for line in rtxt:
        parts = line.strip().split(" ", 3)
        if len(parts) != 4 or (parts[1], parts[2]) not in sym:
            continue
        typ, value = sym[(parts[1], parts[2])]
        if typ == "int[]":
            decl = f"public static final int[] {parts[2]} = {value};"
        else:
            decl = f"public static final int {parts[2]} = {value};"
        classes.setdefault(parts[1], []).append(decl)
    if not classes:
        return
    d = os.path.join(out_root, *package.split("."))
    os.makedirs(d, exist_ok=True)
    body = "".join(f"  public static final class {k} {{\n" + "".join(f"    {x}\n" for x in v) + "  }\n"
                   for k, v in sorted(classes.items()))
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def main():
    stamp = os.path.join(work, "stamp")
    main_aars, test_aars = aar_list("aars-main.txt"), aar_list("aars-test.txt")
    key = "\n".join(main_aars + test_aars) + str(sum(os.path.getmtime(os.path.join(r, f))
                                                    for r, _, fs in os.walk(os.path.join(base, "src/main/res")) for f in fs))
    key += str(os.path.getmtime(os.path.join(base, "src/main/AndroidManifest.xml")))
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(os.path.join(target, "classes", "androidx")):
        return
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
    services, test_services = {}, {}
    libs = []
    for i, aar in enumerate(main_aars):
        unpack_classes(aar, classes, services)
        libs.append(extract_res(aar, i))
    for aar in test_aars:
        if aar not in main_aars:
            unpack_classes(aar, test_classes, test_services)
    write_services(classes, services)
    write_services(test_classes, test_services)

    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    r_java = os.path.join(base, "src/main/java", *APP_PACKAGE.split("."), "R.java")
    public_dir, _ = public_xml(r_java)
    res_dirs = [os.path.join(base, "src/main/res"), public_dir] + [d for d, _, _ in libs if d]
    apk, gen = os.path.join(target, "resources.ap_"), os.path.join(work, "gen")
    run_aapt(manifest, res_dirs, apk, gen)

    sym = read_symbols(os.path.join(gen, "R.txt"))
    wrong = []
    for line in open(os.path.join(public_dir, "values", "public.xml")).read().splitlines()[1:-1]:
        m = re.search(r'type="(\w+)" name="([^"]+)" id="(0x[0-9a-f]+)"', line)
        typ, name, rid = m.group(1), m.group(2).replace(".", "_"), m.group(3)
        if sym.get((typ, name), (None, None))[1] != rid:
            wrong.append(f"{typ}/{name}: R.java {rid}, aapt {sym.get((typ, name), (None, 'missing'))[1]}")
    if wrong:
        sys.exit("resource ids differ from R.java:\n" + "\n".join(wrong))

    r_out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    by_package = {}
    for _, package, rtxt in libs:
        if package and package != APP_PACKAGE:
            by_package.setdefault(package, []).extend(rtxt)
    for package, rtxt in by_package.items():
        write_library_r(package, sorted(set(rtxt)), sym, r_out)

    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={APP_PACKAGE}\n")
    with open(stamp, "w") as f:
        f.write(key)


main()
